package app.manager.ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import tv.launcher.core.data.model.AppBean

/** How the app manager lays its apps out: a grid of columns; large cards and a list are kinds of it. */
open class ItemSource(val columns: Int = 5)

class LargeItemSource : ItemSource(3)

class WideItemSource : ItemSource(1)

/** Who shows an app's action dialog and hears its choice. */
interface RequestTarget {
    val manager: FragmentManager
    val callback: AppActionCallback

    fun onActionDialog(dialog: DialogFragment, bean: AppBean)
}

/** The list's state: where action dialogs go, and the focused position. */
open class ItemHolder(@JvmField val requestTarget: RequestTarget) {
    @JvmField
    var selectedPosition = -1
}

/** An item's place on screen; large items get their dialog beside them, others below. */
data class ScreenRect(val x: Int, val y: Int, val width: Int, val height: Int, val large: Boolean)
