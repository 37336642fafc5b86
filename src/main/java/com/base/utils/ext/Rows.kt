package com.base.utils.ext

import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ObjectAdapter

/**
 * A leanback adapter over items: a click on a row calls onClick with its holder, and onBind hears
 * each row bound (true) and unbound (false).
 */
fun rowsAdapter(
    items: ObjectAdapter,
    onBind: ((ItemBridgeAdapter.ViewHolder, Boolean) -> Unit)? = null,
    onClick: ((ItemBridgeAdapter.ViewHolder) -> Unit)? = null,
): ItemBridgeAdapter = ItemBridgeAdapter(items).apply {
    setAdapterListener(object : ItemBridgeAdapter.AdapterListener() {
        override fun onCreate(holder: ItemBridgeAdapter.ViewHolder) {
            if (onClick != null) holder.itemView.setOnClickListener { onClick(holder) }
        }

        override fun onBind(holder: ItemBridgeAdapter.ViewHolder) {
            onBind?.invoke(holder, true)
        }

        override fun onUnbind(holder: ItemBridgeAdapter.ViewHolder) {
            onBind?.invoke(holder, false)
        }
    })
}
