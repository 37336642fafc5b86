/*
 * Holds one shared Handler on the main looper, so any thread can schedule a Runnable for the main
 * thread after a delay.
 */
package util;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the main thread. */
public final class MainHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
