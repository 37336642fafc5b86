package app.dispatch;

import tv.launcher.core.data.model.AppBean;

/** The app that the slot being edited came with; set when the picker opens, restored by its reset. */
public final class AppReplaceState {
    public static AppBean replacementBean;

    private AppReplaceState() {
    }
}
