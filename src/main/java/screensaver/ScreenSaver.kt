/*
 * Lists the screen saver kinds; each bound row compares its kind with the stored one and marks
 * itself activated. Choosing a kind stores it and rebinds the new and old rows, while Pictures
 * goes to DeferredTask instead.
 */
package screensaver

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.deferred.DeferredTask
import launcher.tv.home.data.kv.TvHomeConfig
import tv.launcher.core.R

/** A kind of screen saver, as TvHomeConfig.screenSaverType stores it. */
class ScreenSaverType(@JvmField val screenSaverType: Int, val title: String) {
    companion object {
        const val PICTURES = 2
    }
}

class ScreenSaverBinder(view: TextView, @JvmField val adapter: ScreenSaverAdapter) : RecyclerView.ViewHolder(view)

/** The screen saver kinds; the stored one is shown on (activated) and is selectedPosition. */
class ScreenSaverAdapter(private val types: List<ScreenSaverType>) : RecyclerView.Adapter<ScreenSaverBinder>() {
    @JvmField
    var selectedPosition = -1

    override fun getItemCount() = types.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ScreenSaverBinder(LayoutInflater.from(parent.context).inflate(R.layout.item_set_tab, parent, false) as TextView, this)

    override fun onBindViewHolder(holder: ScreenSaverBinder, position: Int) {
        val type = types[position]
        (holder.itemView as TextView).text = type.title
        val selected = TvHomeConfig.screenSaverType == type.screenSaverType
        if (selected) selectedPosition = position
        holder.itemView.isActivated = selected
        // bindingAdapterPosition is read at click time, so the position is current even if rows
        // moved after binding.
        holder.itemView.setOnClickListener { choose(type, holder, holder.bindingAdapterPosition) }
    }

    /** Pictures go through DeferredTask mode 1, which checks that there are pictures to show. */
    fun choose(type: ScreenSaverType, holder: ScreenSaverBinder, position: Int) {
        if (type.screenSaverType == ScreenSaverType.PICTURES) {
            DeferredTask(type, holder, position, 1).invoke()
            return
        }
        TvHomeConfig.screenSaverType = type.screenSaverType
        notifyItemChanged(position)
        // notifyItemChanged rebinds later, so selectedPosition still holds the old row here. For
        // example, going from Off (0) to Clock (1) rebinds rows 1 and 0, and Clock's bind then
        // sets it to 1.
        notifyItemChanged(selectedPosition)
    }
}
