package presenter

import androidx.leanback.widget.Presenter

/** A presenter whose rows keep nothing to release when unbound. */
abstract class BasePresenter : Presenter() {
    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
    }
}
