/*
 * Stacks the screen saver kinds, handled by ScreenSaverAdapter, above a three-column grid of
 * picture paths. The grid starts empty and is filled in the given scope once PictureRepository has
 * scanned the folder, so it shows the files found when the view was built.
 */
package presenter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ItemBindingAdapter
import app.dispatch.LazyProvider
import com.base.utils.ext.rowsAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import picture.PictureRepository
import screensaver.ScreenSaverAdapter
import screensaver.ScreenSaverType

/** The screen saver tab: its kinds, and the pictures (type 8) it would show. */
class ScreenSaverList(private val context: Context, private val scope: CoroutineScope) {
    @Suppress("UNCHECKED_CAST")
    val pictures by lazy(LazyProvider(2, this) as () -> ArrayObjectAdapter)

    fun createPresenter(): Presenter = ItemBindingAdapter(8)

    fun createView(): View {
        val options = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // The list keeps TYPES' order, which the rule on TYPES below depends on.
            adapter = ScreenSaverAdapter(TYPES)
        }
        val grid = VerticalGridView(context).apply {
            setNumColumns(3)
            adapter = rowsAdapter(pictures)
        }
        scope.launch {
            PictureRepository.load()
            // If the scope is cancelled before the scan ends, the grid stays empty; a folder with
            // no pictures also leaves it empty.
            pictures.setItems(PictureRepository.pictures.value.orEmpty(), null)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(options)
            addView(grid)
        }
    }

    companion object {
        /** Pictures must follow Clock: without pictures the choice falls back to the row above. */
        val TYPES = listOf(ScreenSaverType(0, "Off"), ScreenSaverType(1, "Clock"), ScreenSaverType(2, "Pictures"))
    }
}
