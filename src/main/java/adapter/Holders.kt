/*
 * View holders for the picture item and the settings tab item, each passing its binding and root
 * view to BaseDBViewHolder.
 */
package adapter

import android.view.View
import com.tv.base.ui.leanback.BaseDBViewHolder
import databinding.ItemPictureBinding
import databinding.ItemSetTabBinding

class ItemPictureViewHolder(binding: ItemPictureBinding, view: View) : BaseDBViewHolder(binding, view)

class SetTabViewHolder(binding: ItemSetTabBinding, view: View) : BaseDBViewHolder(binding, view)
