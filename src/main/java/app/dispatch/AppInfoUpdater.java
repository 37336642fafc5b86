/*
 * Applies picker results to the home-screen item at the owner's selected position. onReset,
 * onClear and onAppSelected each look up the adapter item at owner.selectedPosition and go on only
 * if it is an AppInfo. Each then sets or clears that item's replacement AppBean, writes it through
 * the data store's repository with update followed by save, and asks the adapter to redraw just
 * that position. onPick changes no data and only hands the position to the owner's picker. Only
 * onAppSelected resets selectedPosition to -1 afterwards.
 */
package app.dispatch;

import adapters.ItemAdapter;
import picker.ReplaceListener;
import picker.SelectListener;
import tv.launcher.core.data.model.AppBean;
import tv.launcher.core.ui.home.AppInfo;

public final class AppInfoUpdater implements ReplaceListener, SelectListener {
    
    /**
     * The owner's adapter, selectedPosition and dataStore are read through this reference at each
     * call, so changes the owner makes between callbacks are seen here.
     */
    public final AppInfoOwner owner;
    
    public AppInfoUpdater(AppInfoOwner owner) {
        this.owner = owner;
    }
    
    @Override
    public void onReset() {
        AppInfoOwner owner = this.owner;
        ItemAdapter itemAdapter = owner.adapter;
        // A null adapter or an item that is not an AppInfo ends the call with no store write and
        // no redraw.
        Object item = itemAdapter != null ? itemAdapter.getItem(owner.selectedPosition) : null;
        AppInfo appInfo = item instanceof AppInfo ? (AppInfo)item : null;
        if (appInfo != null) {
            // An item that has data takes the shared AppReplaceState.replacementBean. An item
            // without data has its replacement cleared, so reset never leaves a replacement on an
            // empty item.
            if (appInfo.haveData()) {
                appInfo.updateReplacedAppBean(AppReplaceState.replacementBean);
            } else {
                appInfo.updateReplacedAppBean(null);
            }
            
            AppDataStore store = owner.dataStore;
            store.getRepository().update(appInfo);
            store.getRepository().save();
            androidx.recyclerview.widget.RecyclerView.Adapter adapter = owner.adapter;
            if (adapter != null) {
                // notifyItemChanged redraws only the one row, so the other rows keep their bound
                // state.
                adapter.notifyItemChanged(owner.selectedPosition);
            }
        }
    }
    
    @Override
    public void onPick() {
        AppInfoOwner owner = this.owner;
        // The owner's static showPicker gets the owner and the current position. A later
        // onAppSelected acts on the same position unless the owner changes it in between.
        AppInfoOwner.showPicker(owner, owner.selectedPosition);
    }
    
    @Override
    public void onClear() {
        AppInfoOwner owner = this.owner;
        ItemAdapter itemAdapter = owner.adapter;
        Object item = itemAdapter != null ? itemAdapter.getItem(owner.selectedPosition) : null;
        AppInfo appInfo = item instanceof AppInfo ? (AppInfo)item : null;
        if (appInfo != null) {
            appInfo.updateReplacedAppBean(null);
            AppDataStore store = owner.dataStore;
            store.getRepository().update(appInfo);
            store.getRepository().save();
            androidx.recyclerview.widget.RecyclerView.Adapter adapter = owner.adapter;
            if (adapter != null) {
                adapter.notifyItemChanged(owner.selectedPosition);
            }
        }
    }
    
    @Override
    public void onAppSelected(AppBean bean) {
        AppInfoOwner owner = this.owner;
        ItemAdapter itemAdapter = owner.adapter;
        AppInfo appInfo = null;
        Object item = itemAdapter != null ? itemAdapter.getItem(owner.selectedPosition) : null;
        if (item instanceof AppInfo) {
            appInfo = (AppInfo)item;
        }
        
        if (appInfo != null) {
            appInfo.updateReplacedAppBean(bean);
            AppDataStore store = owner.dataStore;
            store.getRepository().update(appInfo);
            store.getRepository().save();
            androidx.recyclerview.widget.RecyclerView.Adapter adapter = owner.adapter;
            if (adapter != null) {
                adapter.notifyItemChanged(owner.selectedPosition);
            }
            // Only a completed choice clears the selection. After onReset or onClear,
            // selectedPosition stays set for the next callback.
            owner.selectedPosition = -1;
        }
    }
}
