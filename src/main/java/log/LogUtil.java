/*
 * Writes the message to Logcat at debug level under the given tag.
 */
package log;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
