package app.manager.ui

import androidx.leanback.widget.Presenter
import databinding.SubPromoteItemBinding

/** A small home tile; focus gives it the focused look (FocusCallTask). */
class SubPromoteViewHolder(@JvmField val binding: SubPromoteItemBinding) : Presenter.ViewHolder(binding.root) {
    init {
        view.setOnFocusChangeListener { _, hasFocus -> FocusCallTask(this, if (hasFocus) 1 else 0).invoke() }
    }

    fun getBinding(): SubPromoteItemBinding = binding
}
