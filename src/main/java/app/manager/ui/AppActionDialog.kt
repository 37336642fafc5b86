/*
 * Builds one button per ACTIONS entry, each with a DialogActionListener whose mode is its index,
 * so Open is mode 4. onStart anchors the window at the top left and places it beside or under the
 * app's screen rectangle.
 */
package app.manager.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import tv.launcher.core.data.model.AppBean

/** An app's actions (DialogActionListener modes 0 to 5), shown at the app's place. */
class AppActionDialog : DialogFragment() {
    @JvmField
    var callback: AppActionCallback? = null

    @JvmField
    var appBean: AppBean? = null
    /**
     * The app's place on screen. Without it, onStart leaves the window where it is and skips the
     * focus step.
     */
    var rect: ScreenRect? = null
    var takeFocus = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            ACTIONS.forEachIndexed { mode, title ->
                addView(Button(context).apply {
                    text = title
                    setOnClickListener(DialogActionListener(this@AppActionDialog, mode))
                })
            }
        }

    override fun onStart() {
        super.onStart()
        val rect = rect ?: return
        dialog?.window?.attributes = dialog?.window?.attributes?.apply {
            gravity = Gravity.TOP or Gravity.START
            // Large items put the dialog to the right of the item, and other items put it below.
            // For a rect at x 100, y 200, width 300, height 150, a large item gives 400, 200 and
            // any other item gives 100, 350.
            x = rect.x + if (rect.large) rect.width else 0
            y = rect.y + if (rect.large) 0 else rect.height
        }
        // Once the window has given its first focus, a focused item's dialog moves it to Open.
        if (takeFocus) view?.post { (view as? ViewGroup)?.getChildAt(4)?.requestFocus() }
    }

    companion object {
        val ACTIONS = listOf("Cancel", "Confirm", "Move to group", "Uninstall", "Open", "Force stop")
    }
}
