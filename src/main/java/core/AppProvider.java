/*
 * Static access to the application object held in MainApplication.instance.
 */
package core;

import launcher.tv.home.MainApplication;

public final class AppProvider {
    private AppProvider() {
    }

    public static MainApplication getApplication() {
        return MainApplication.instance;
    }
}
