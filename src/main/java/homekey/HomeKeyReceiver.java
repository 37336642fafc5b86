package homekey;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The system closes its dialogs with reason "homekey" on a Home press and "longpress" on a long one. */
public final class HomeKeyReceiver extends BroadcastReceiver {
    /** Who hears the Home key now; null when nobody does. */
    public static OnHomeKeyListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        OnHomeKeyListener target = listener;
        if (target == null || !Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        String reason = intent.getStringExtra("reason");
        if ("homekey".equals(reason)) {
            target.onHomePressed();
        } else if ("longpress".equals(reason)) {
            target.onHomeLongPressed();
        }
    }
}
