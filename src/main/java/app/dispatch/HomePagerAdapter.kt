package app.dispatch

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import tv.launcher.core.ui.home.appmanager.AppManagerFragment

/** Page 0 the home tiles, page 1 the app manager. */
class HomePagerAdapter(private val activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment = if (position == 0) HomeMainFragment() else AppManagerFragment()

    /** The fragment shown at position, once created (FragmentStateAdapter tags it "f" + item id). */
    fun getFragmentPosition(position: Int): Fragment? =
        activity.supportFragmentManager.findFragmentByTag("f${getItemId(position)}")
}
