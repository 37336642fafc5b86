package app.dispatch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.tv.base.widget.ExpandLayout
import com.tv.base.widget.StateView
import kotlinx.coroutines.launch
import launcher.tv.home.ui.home.HomeActivity
import launcher.tv.home.ui.home.HomeInfo
import tab.HomeTabFragment
import tv.launcher.core.R

/** Page 0: the clock and network state, the notice, and the tiles of the home info. */
class HomeMainFragment : Fragment() {
    @Suppress("UNCHECKED_CAST")
    private val homeActivity by lazy(LazyProvider(0, this) as () -> HomeActivity?)
    lateinit var stateView: StateView
    lateinit var notice: ExpandLayout
    private lateinit var noticeText: TextView

    private val tabs get() = childFragmentManager.findFragmentById(R.id.content) as? HomeTabFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        stateView = StateView(context)
        noticeText = TextView(context).apply { setTextColor(context.getColor(R.color.text)) }
        notice = ExpandLayout(context).apply { addView(noticeText) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 24, 48, 0)
            addView(stateView)
            addView(notice, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0))
            addView(FrameLayout(context).apply { id = R.id.content }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (tabs == null) childFragmentManager.beginTransaction().replace(R.id.content, HomeTabFragment()).commitNow()
        // The home info now, and again each time it is reloaded (RefreshService).
        viewLifecycleOwner.lifecycleScope.launch { HomeState.homeInfo.collect { it?.let(::showHome) } }
    }

    /** Shows the info; while page 0 is on screen, focus goes to the tiles once the views are in place (if still shown). */
    fun showHome(info: HomeInfo) {
        val text = info.notice?.notice
        noticeText.text = text
        notice.expand(!text.isNullOrEmpty())
        tabs?.show(info.theme)
        if (homeActivity?.binding?.homePager?.currentItem == 0) view?.post { if (isAdded) onPageSettled() }
    }

    /** Page 0 has nothing past it to hand drags to; focus goes to the tiles. */
    fun onPageSettled() {
        homeActivity?.scrollCallbackEnabled = false
        tabs?.view?.requestFocus()
    }

    fun pause() = stateView.stop()

    fun resume() = stateView.start()

    override fun onResume() {
        super.onResume()
        resume()
    }

    override fun onPause() {
        pause()
        super.onPause()
    }
}
