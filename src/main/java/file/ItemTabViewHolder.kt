/*
 * Pairs a file tab row's binding with its view through BaseDBViewHolder.
 */
package file

import android.view.View
import com.tv.base.ui.leanback.BaseDBViewHolder
import databinding.ItemFileTabBinding

class ItemTabViewHolder(binding: ItemFileTabBinding, view: View) : BaseDBViewHolder(binding, view)
