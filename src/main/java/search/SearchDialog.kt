/*
 * Lays out a search field over two grids of equal height: four columns of hot words, fetched once
 * the view exists, and three columns of results. Enter in the field or a click on a word calls
 * search, which fetches in the view's lifecycle scope and replaces the whole result list. A failed
 * request shows as an empty list, not an error. Each result row is a SixItemContainerHolder
 * showing a freshly inflated SixItemViewHolder.
 */
package search

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ItemBindingAdapter
import com.base.utils.ext.rowsAdapter
import util.Utils
import com.tv.base.data.search.BaseItemInfo
import com.tv.base.ui.search.IOuterShadow
import com.tv.base.ui.search.SixItemContainerHolder
import com.tv.base.ui.search.SixItemViewHolder
import com.tv.launcher.search.model.DataItem
import k4wn8.xvhdi.f8y8u.data.network.fetchHotSearch
import k4wn8.xvhdi.f8y8u.data.network.fetchSearchResult
import k4wn8.xvhdi.f8y8u.search.model.SearchBody
import kotlinx.coroutines.launch
import tv.launcher.core.R

/** Search: the server's hot words (type 11) and the results of a word, each in a SixItemContainerHolder. */
class SearchDialog : DialogFragment(), IOuterShadow {
    val words = ArrayObjectAdapter(ItemBindingAdapter(11))
    val results = ResultsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val input = EditText(context).apply {
            hint = "Search"
            setSingleLine()
            // A key's Enter comes here on its down and again on its up: one search.
            setOnEditorActionListener { v, _, event ->
                if (event?.action != KeyEvent.ACTION_UP) search(v.text.toString())
                true
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(VerticalGridView(context).apply {
                setNumColumns(4)
                adapter = rowsAdapter(words) { search((it.item as DataItem).title) }
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(VerticalGridView(context).apply {
                setNumColumns(3)
                adapter = results
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // A thrown error and null data both leave the word grid empty.
            words.setItems(runCatching { fetchHotSearch().data.orEmpty() }.getOrDefault(emptyList()), null)
        }
    }

    fun search(keyword: String) {
        // Tied to the view, so a search still running when the view is destroyed is cancelled
        // before it touches the adapter.
        viewLifecycleOwner.lifecycleScope.launch {
            results.submit(runCatching { fetchSearchResult(SearchBody(keyword)).data.orEmpty() }.getOrDefault(emptyList()))
        }
    }

    override fun getShadowFocusDrawable(): Drawable? = Utils.getDrawable(requireContext(), R.drawable.bg_shadow_focus)

    inner class ResultsAdapter : RecyclerView.Adapter<SixItemContainerHolder>() {
        var items = emptyList<BaseItemInfo>()
            private set

        fun submit(list: List<BaseItemInfo>) {
            items = list
            // The whole list changes at once, so all rows are rebound and no diff is worked out.
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SixItemContainerHolder(parent, parent as? VerticalGridView, viewLifecycleOwner.lifecycleScope, this@SearchDialog)

        override fun onBindViewHolder(holder: SixItemContainerHolder, position: Int) {
            // A new inner view is inflated on every bind, so a rebound row never reuses the old
            // one.
            val item = SixItemViewHolder(LayoutInflater.from(holder.mContainer.context).inflate(R.layout.item_six, holder.mContainer, false))
            item.bind(items[position])
            holder.show(item)
        }
    }
}
