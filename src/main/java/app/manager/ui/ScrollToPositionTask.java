/*
 * Runnable that brings the app list item at a fixed adapter position into focus, or scrolls toward
 * it when it is not laid out.
 */
package app.manager.ui;

import androidx.recyclerview.widget.RecyclerView;

import tv.launcher.core.ui.home.appmanager.AppManagerFragment;

public final class ScrollToPositionTask implements Runnable {
    
    public final AppManagerFragment fragment;
    public final int position;
    
    public ScrollToPositionTask(AppManagerFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
    
    @Override
    public final void run() {
        RecyclerView recyclerView = fragment.getBinding().appList;
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        // A null holder means the item has no laid-out view yet. The list scrolls smoothly toward
        // it instead, and this run does not move focus.
        if (viewHolder == null) {
            recyclerView.smoothScrollToPosition(position);
        } else {
            viewHolder.itemView.requestFocus();
        }
    }
}
