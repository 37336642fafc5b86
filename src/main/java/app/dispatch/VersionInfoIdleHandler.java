/*
 * Shows the build type and version label on HomeActivity once the message queue goes idle;
 * returning false removes the handler after that single run.
 */
package app.dispatch;

import android.os.MessageQueue;

import launcher.tv.home.ui.home.HomeActivity;

public final class VersionInfoIdleHandler implements MessageQueue.IdleHandler {
    public final HomeActivity activity;

    public VersionInfoIdleHandler(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final boolean queueIdle() {
        this.activity.showVersionInfo("release", "v1.2.6_43609a8");
        return false;
    }
}
