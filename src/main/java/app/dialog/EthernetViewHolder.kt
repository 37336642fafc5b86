/*
 * Leanback view holder that keeps an ethernet row's binding, rooted at the binding's root view.
 */
package app.dialog

import androidx.leanback.widget.Presenter
import databinding.ItemEthernetBinding

class EthernetViewHolder(val binding: ItemEthernetBinding) : Presenter.ViewHolder(binding.root)
