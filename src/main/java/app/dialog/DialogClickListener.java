/*
 * Handles button clicks for an ItemDialog. Both paths read the dialog's item at click time and do
 * nothing when it is null. The launch path opens the item with the application and the item's
 * target, then closes the dialog. The other path leaves the dialog open and lets the two
 * callbacks, each built around the dialog, react to the install check.
 */
package app.dialog;

import android.view.View;

import launch.PackageCheck;

import core.AppProvider;
import item.ItemInfo;
import launch.ItemLauncher;
import launcher.tv.home.MainApplication;

/**
 * Click handler for ItemDialog buttons. Mode 0 opens the dialog's item; any other mode passes the
 * item's id to PackageCheck.checkInstalled with two callbacks.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int mode;

    public DialogClickListener(ItemDialog itemDialog, int mode) {
        this.mode = mode;
        this.owner = itemDialog;
    }

    public final ItemDialog owner;

    @Override
    public final void onClick(View view) {
        ItemDialog itemDialog = this.owner;
        switch (this.mode) {
            case 0: {
                ItemInfo item = itemDialog.item;
                // A null item leaves the dialog showing; it is dismissed only after the item has
                // been handed to ItemLauncher.open.
                if (item != null) {
                    ItemLauncher.open(AppProvider.getApplication(), item, item.target);
                    itemDialog.dismissAllowingStateLoss();
                }
                return;
            }
            default: {
                MainApplication application = AppProvider.getApplication();
                ItemInfo item = itemDialog.item;
                if (item != null) {
                    PackageCheck.checkInstalled(application, item.id, new ItemDialogCallback(0, itemDialog),
                            new ItemDialogAppCallback(0, itemDialog, application));
                }
                return;
            }
        }
    }
}
