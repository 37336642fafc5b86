package adapters

import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ObjectAdapter

/** A leanback adapter that gives its items by position. */
class ItemAdapter(private val items: ObjectAdapter) : ItemBridgeAdapter(items) {
    fun getItem(position: Int): Any? = if (position in 0 until items.size()) items.get(position) else null
}
