/*
 * The fields are set before show. onViewCreated copies them into the binding and keeps the
 * layout's own title, cancel label and text size where they are unset (0 or null). Confirm runs
 * onConfirm and then dismisses, while cancel only dismisses. dismissAllowingStateLoss still closes
 * the dialog after the activity's state is saved.
 */
package confirm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.tv.base.ui.BaseDialogDBFragment
import databinding.DialogConfirmBinding
import tv.launcher.core.R

/** A question with confirm and cancel; Back cancels (DialogKeyListener mode 2). */
class ConfirmDialog : BaseDialogDBFragment<DialogConfirmBinding>() {
    override val keyMode = 2
    override val layoutId get() = R.layout.dialog_confirm

    var owner: FragmentActivity? = null
    var titleRes = 0
    var cancelText: String? = null
    var message: CharSequence = ""
    var onConfirm: Runnable? = null
    var messageSizeSp = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (titleRes != 0) binding.title.setText(titleRes)
        binding.message.text = message
        if (messageSizeSp > 0) binding.message.textSize = messageSizeSp.toFloat()
        cancelText?.let { binding.cancel.text = it }
        binding.confirm.setOnClickListener {
            onConfirm?.run()
            dismissAllowingStateLoss()
        }
        binding.cancel.setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * owner must be set first; a null owner throws here.
     */
    fun show() = show(owner!!.supportFragmentManager, "confirm")
}
