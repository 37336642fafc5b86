package app.deferred;

import androidx.viewpager2.widget.ViewPager2;

/** Turns the pager to a page; kind 2 scrolls there smoothly, other kinds jump. */
public final class PageRunnable implements Runnable {
    public final ViewPager2 pager;
    public final int page;
    public final int kind;

    public PageRunnable(ViewPager2 pager, int page, int kind) {
        this.pager = pager;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void run() {
        pager.setCurrentItem(page, kind == 2);
    }
}
