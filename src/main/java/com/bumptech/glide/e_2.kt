package com.bumptech.glide

import androidx.fragment.app.FragmentActivity
import confirm.ConfirmDialog

/** The launcher's own helper (not Glide's). */
object e_2 {
    /** A confirm dialog with a title, a message of messageSizeSp and what confirming runs; cancelText null keeps "Cancel". */
    @JvmStatic
    fun e(owner: FragmentActivity, title: Int, cancelText: String?, message: CharSequence, onConfirm: Runnable, messageSizeSp: Int) =
        ConfirmDialog().apply {
            this.owner = owner
            this.titleRes = title
            this.cancelText = cancelText
            this.message = message
            this.onConfirm = onConfirm
            this.messageSizeSp = messageSizeSp
        }
}
