package appmanager;

import app.dispatch.RebootRunnable;
import util.MainHandler;

/** Whether the launcher is in the background; a second after it goes there, RebootRunnable checks. */
public final class AppManagerImpl {
    public static boolean backgroundPending;
    public static boolean background;

    private AppManagerImpl() {
    }

    public static void onBackground() {
        background = true;
        backgroundPending = true;
        MainHandler.postDelayed(new RebootRunnable(1), 1000L);
    }

    public static void onForeground() {
        background = false;
    }
}
