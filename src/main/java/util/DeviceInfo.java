/*
 * Builds a four-line plain-text device summary from Build constants, the display metrics and this
 * app's own package info.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** Model, Android version, screen and launcher version, a line each. */
    public static String describe(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        String version;
        // If the app's own package lookup throws, the last line reads "Launcher: ?" instead of
        // failing.
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "?";
        }
        // The screen line gives display width then height in pixels, for example "1920x1080".
        return "Model: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nAndroid: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
                + "\nScreen: " + metrics.widthPixels + "x" + metrics.heightPixels
                + "\nLauncher: " + version;
    }
}
