package com.bumptech.glide

import app.manager.ui.AppActionDialog
import app.manager.ui.RequestTarget
import app.manager.ui.ScreenRect
import tv.launcher.core.data.model.AppBean

/** The launcher's own helper (not Glide's). */
object g_2 {
    /** Shows the action dialog of bean at rect; a focused item's dialog takes the focus. */
    @JvmStatic
    fun v0(target: RequestTarget, focused: Boolean, rect: ScreenRect, bean: AppBean) {
        val dialog = AppActionDialog()
        dialog.callback = target.callback
        dialog.appBean = bean
        dialog.rect = rect
        dialog.takeFocus = focused
        target.onActionDialog(dialog, bean)
        dialog.show(target.manager, "appAction")
    }
}
