package com.tv.base.ui

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.dispatch.DialogKeyListener

/** A dialog whose keys go through DialogKeyListener in the mode keyMode. */
abstract class BaseDialogFragment : DialogFragment() {
    abstract val keyMode: Int

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { setOnKeyListener(DialogKeyListener(this@BaseDialogFragment, keyMode)) }
}
