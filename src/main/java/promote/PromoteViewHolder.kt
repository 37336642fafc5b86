package promote

import androidx.leanback.widget.Presenter
import app.dispatch.BoolCallTask
import databinding.PromoteItemBinding

/** A large home tile; focus gives it the focused look (BoolCallTask modes 3 and 4). */
class PromoteViewHolder(@JvmField val binding: PromoteItemBinding) : Presenter.ViewHolder(binding.root) {
    init {
        view.setOnFocusChangeListener { _, hasFocus -> BoolCallTask(this, if (hasFocus) 4 else 3).invoke() }
    }
}
