/*
 * Keeps HomeActivity in step with its home pager. On each selection the first page is paused or
 * resumed and the index is stored. When scrolling comes to rest, the last selected page is
 * refreshed: on page 0 the HomeMainFragment is told the page has settled, and on page 1 the
 * AppManagerFragment clears its selection and reloads apps. Every scroll state is also copied to
 * the activity's pageScrollState.
 */
package app.dispatch;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import launcher.tv.home.ui.home.HomeActivity;
import tv.launcher.core.ui.home.appmanager.AppManagerFragment;

public final class HomePageChangeListener extends ViewPager2.OnPageChangeCallback {
    /**
     * Starts at 0 and is set at the end of onPageSelected, so a settle refreshes the page from the
     * latest selection.
     */
    public int selectedPage;
    public final HomeActivity activity;

    public HomePageChangeListener(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        this.activity.pageScrollState = state;
        // 0 is ViewPager2.SCROLL_STATE_IDLE, reached when a swipe or a smooth scroll comes to
        // rest.
        if (state == 0) {
            if (selectedPage == 0) {
                RecyclerView.Adapter adapter = this.activity.getBinding().homePager.getAdapter();
                // Each cast falls back to null, so a missing adapter, another adapter type or a
                // fragment not yet created skips the refresh instead of throwing.
                HomePagerAdapter pagerAdapter = adapter instanceof HomePagerAdapter ? (HomePagerAdapter) adapter : null;
                Fragment fragmentPosition = pagerAdapter != null ? pagerAdapter.getFragmentPosition(0) : null;
                HomeMainFragment mainFragment = fragmentPosition instanceof HomeMainFragment ? (HomeMainFragment) fragmentPosition : null;
                if (mainFragment != null) {
                    mainFragment.onPageSettled();
                }
            } else if (selectedPage == 1) {
                RecyclerView.Adapter adapter = this.activity.getBinding().homePager.getAdapter();
                HomePagerAdapter pagerAdapter = adapter instanceof HomePagerAdapter ? (HomePagerAdapter) adapter : null;
                Fragment fragmentPosition = pagerAdapter != null ? pagerAdapter.getFragmentPosition(1) : null;
                AppManagerFragment appManagerFragment = fragmentPosition instanceof AppManagerFragment ? (AppManagerFragment) fragmentPosition : null;
                if (appManagerFragment != null) {
                    appManagerFragment.selectedApp = null;
                    appManagerFragment.loadApps(true);
                }
            }
        }
        super.onPageScrollStateChanged(state);
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        // Any page other than 0 counts as secondary: the first page pauses and the secondary page
        // resumes. Going back to 0 only resumes the first page.
        if (position != 0) {
            this.activity.pauseFirstPage();
            this.activity.resumeSecondaryPage();
        } else {
            this.activity.resumeFirstPage();
        }
        this.selectedPage = position;
    }
}
