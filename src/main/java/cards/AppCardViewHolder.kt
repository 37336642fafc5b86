/*
 * A leanback holder that keeps an app card's binding as a Java field.
 */
package cards

import androidx.leanback.widget.Presenter
import databinding.AppCardBinding

class AppCardViewHolder(@JvmField val binding: AppCardBinding) : Presenter.ViewHolder(binding.root)
