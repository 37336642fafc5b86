/*
 * A dialog fragment whose view is its data binding's root. The binding is built on first access
 * through LazyProvider. createBinding inflates layoutId with the fragment's inflater, with no
 * parent and without attaching, so layoutId must be valid by the time the view is first asked for.
 */
package com.tv.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.dispatch.LazyProvider

/** A dialog whose content is the layout layoutId, reached through its binding. */
abstract class BaseDialogDBFragment<B : ViewDataBinding> : BaseDialogFragment() {
    abstract val layoutId: Int

    @Suppress("UNCHECKED_CAST")
    val binding: B by lazy(LazyProvider(6, this) as () -> B)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    companion object {
        @JvmStatic
        fun createBinding(fragment: BaseDialogDBFragment<*>): ViewDataBinding =
            DataBindingUtil.inflate(fragment.layoutInflater, fragment.layoutId, null, false)
    }
}
