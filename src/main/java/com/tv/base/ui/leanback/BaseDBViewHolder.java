/*
 * A leanback holder that keeps a data binding. The one-argument constructor uses the binding's
 * root as the row view; the other lets the row view differ from that root.
 */
package com.tv.base.ui.leanback;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.Presenter;

/** A leanback row holder that keeps its binding. */
public class BaseDBViewHolder extends Presenter.ViewHolder {
    public final ViewDataBinding binding;

    public BaseDBViewHolder(ViewDataBinding binding) {
        this(binding, binding.getRoot());
    }

    public BaseDBViewHolder(ViewDataBinding binding, View view) {
        super(view);
        this.binding = binding;
    }
}
