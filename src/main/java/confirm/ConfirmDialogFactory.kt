package confirm

import androidx.fragment.app.FragmentActivity

object ConfirmDialogFactory {
    /** A confirm dialog with a title, a message of messageSizeSp and what confirming runs; cancelText null keeps "Cancel". */
    @JvmStatic
    fun create(owner: FragmentActivity, title: Int, cancelText: String?, message: CharSequence, onConfirm: Runnable, messageSizeSp: Int) =
        ConfirmDialog().apply {
            this.owner = owner
            this.titleRes = title
            this.cancelText = cancelText
            this.message = message
            this.onConfirm = onConfirm
            this.messageSizeSp = messageSizeSp
        }
}
