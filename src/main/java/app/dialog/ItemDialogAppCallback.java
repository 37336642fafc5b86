package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import callbacks.Action1;
import common.Done;
import launcher.tv.home.MainApplication;

/** Kind 0: opens the system info screen of the tile's app (the argument is its package) and closes the dialog. */
public final class ItemDialogAppCallback implements Action1 {
    public final int kind;
    public final ItemDialog dialog;
    public final MainApplication application;

    public ItemDialogAppCallback(int kind, ItemDialog dialog, MainApplication application) {
        this.kind = kind;
        this.dialog = dialog;
        this.application = application;
    }

    @Override
    public Object invoke(Object packageName) {
        application.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", (String) packageName, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        dialog.dismissAllowingStateLoss();
        return Done.INSTANCE;
    }
}
