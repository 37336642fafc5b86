/*
 * Lets the user browse media files on external storage, with a narrow column of tabs on the left
 * and a three-column grid of files beside it. Once the storage permissions are granted, the first
 * tab is shown. Choosing a tab scans storage on the IO dispatcher and replaces the grid's items.
 * The granted flag is set only by the permission callback, and it gates every scan.
 */
package file

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.lifecycleScope
import app.dialog.ItemBindingAdapter
import com.base.utils.ext.rowsAdapter
import util.Utils
import com.tv.launcher.filemanager.model.FileTabInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.PosterFile
import requests.PermissionRequester

/** The media files on the device's storage: the tabs (type 10) and the files of the chosen one (type 1). */
class FileDialog : DialogFragment() {
    /**
     * The grid's items. showTab swaps the whole contents, and the adapter of type 1 builds each
     * file's row.
     */
    val posters = ArrayObjectAdapter(ItemBindingAdapter(1))
    /**
     * Stays false until the permission callback reports all permissions granted, so a tab chosen
     * earlier does nothing.
     */
    private var granted = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val tabs = VerticalGridView(context).apply {
            adapter = rowsAdapter(ArrayObjectAdapter(ItemBindingAdapter(10)).apply { addAll(0, TABS) }) { showTab(it.item as FileTabInfo) }
        }
        return LinearLayout(context).apply {
            // The tab column is 160 dp wide, converted to pixels for the screen's density, and
            // fills the dialog's height.
            addView(tabs, LinearLayout.LayoutParams(Utils.dp2px(context, 160), LinearLayout.LayoutParams.MATCH_PARENT))
            addView(VerticalGridView(context).apply {
                setNumColumns(3)
                adapter = rowsAdapter(posters)
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // From API 33 the media read permissions replace READ_EXTERNAL_STORAGE, so the requested
        // list depends on the SDK level.
        PermissionRequester { allGranted ->
            granted = allGranted
            if (allGranted) showTab(TABS[0])
        }.request(requireActivity(), if (Build.VERSION.SDK_INT >= 33) arrayListOf(Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO) else arrayListOf(Manifest.permission.READ_EXTERNAL_STORAGE))
    }

    fun showTab(tab: FileTabInfo) {
        if (!granted) return
        // Tied to the view's lifecycle, so a scan still running when the view is destroyed is
        // cancelled before it touches the grid.
        viewLifecycleOwner.lifecycleScope.launch {
            val files = withContext(Dispatchers.IO) {
                // Scans at most four levels below the storage root and matches extensions
                // case-insensitively. For example, Movies/Trip/a.MKV sits at depth 3, lowercases
                // to mkv and lands in the Videos tab.
                Environment.getExternalStorageDirectory().walkTopDown().maxDepth(4)
                    .filter { it.isFile && it.extension.lowercase() in tab.extensions }
                    .map { PosterFile(it) }.toList()
            }
            // Runs back on the lifecycle scope's main dispatcher. With no diff callback, setItems
            // replaces every item at once.
            posters.setItems(files, null)
        }
    }

    companion object {
        /**
         * Order matters: the first entry is the tab shown as soon as permission is granted.
         */
        val TABS = listOf(
            FileTabInfo("Pictures", listOf("jpg", "jpeg", "png", "webp")),
            FileTabInfo("Videos", listOf("mp4", "mkv", "avi", "ts")),
            FileTabInfo("Music", listOf("mp3", "flac", "aac", "wav")),
        )
    }
}
