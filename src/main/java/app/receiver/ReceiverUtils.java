/*
 * Collects one-line static helpers around two platform APIs: three register broadcast receivers
 * with the not-exported flag, and four set or clear fields on BitmapFactory.Options.
 */
package app.receiver;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import com.tv.base.data.DomainMan;
import com.tv.base.ui.BaseApplication;

import homekey.HomeKeyReceiver;
import k4wn8.xvhdi.f8y8u.data.GlobalRepository;

public abstract class ReceiverUtils {
    /**
     * outColorSpace is filled in by the decoder, so nulling it clears a value left from an earlier
     * decode with the same Options.
     */
    public static void resetOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void resetOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    /**
     * A null colorSpace has the same effect as resetPreferredColorSpace.
     */
    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void registerReceiver(Context context, GlobalRepository.AppReceiver receiver, IntentFilter filter) {
        // Not exported, so other apps cannot send to this receiver. The same flag is used by all
        // three register helpers.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerNetworkReceiver(Context context, DomainMan.NetworkChangeReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registers through the BaseApplication passed in, while the other two helpers take any
     * Context.
     */
    public static void registerAppReceiver(BaseApplication application, HomeKeyReceiver receiver, IntentFilter filter) {
        application.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void resetPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }
}
