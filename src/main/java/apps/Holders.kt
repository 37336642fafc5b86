/*
 * Leanback row holders that each keep their binding: a normal app row, a large app row, and an
 * action row for an AppEntry.
 */
package apps

import androidx.leanback.widget.Presenter
import databinding.ItemAppBinding
import databinding.ItemAppEntryBinding
import databinding.ItemAppLargeBinding

class AppViewHolder(val binding: ItemAppBinding) : Presenter.ViewHolder(binding.root)

class AppLargeViewHolder(val binding: ItemAppLargeBinding) : Presenter.ViewHolder(binding.root)

class AppEntryViewHolder(val binding: ItemAppEntryBinding) : Presenter.ViewHolder(binding.root)
