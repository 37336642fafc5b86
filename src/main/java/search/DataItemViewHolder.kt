/*
 * A leanback view holder that pairs a search item's binding with its view.
 */
package search

import android.view.View
import com.tv.base.ui.leanback.BaseDBViewHolder
import databinding.ItemSearchDataBinding

class DataItemViewHolder(binding: ItemSearchDataBinding, view: View) : BaseDBViewHolder(binding, view)
