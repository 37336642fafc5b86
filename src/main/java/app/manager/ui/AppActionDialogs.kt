package app.manager.ui

import tv.launcher.core.data.model.AppBean

object AppActionDialogs {
    /** Shows the action dialog of bean at rect; a focused item's dialog takes the focus. */
    @JvmStatic
    fun show(target: RequestTarget, focused: Boolean, rect: ScreenRect, bean: AppBean) {
        val dialog = AppActionDialog()
        dialog.callback = target.callback
        dialog.appBean = bean
        dialog.rect = rect
        dialog.takeFocus = focused
        target.onActionDialog(dialog, bean)
        dialog.show(target.manager, "appAction")
    }
}
