package log;

import android.util.Log;

import launcher.tv.home.MainApplication;

public final class LogUtil {
    /** Set by MainApplication.onCreate. */
    public static MainApplication application;

    private LogUtil() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
