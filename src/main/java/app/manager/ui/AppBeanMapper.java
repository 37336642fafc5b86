/*
 * One-argument function whose mode picks what to do with the input. Modes 0-6 read a field or an
 * AppManager lookup from an AppBean and return it. Any other mode treats the input as a Long time
 * difference, records it as a server time sync and returns Done.INSTANCE.
 */
package app.manager.ui;

import android.os.SystemClock;

import callbacks.Action0;
import callbacks.Action1;
import common.Done;
import jobs.SyncJob;
import scope.AppScope;
import timesync.ServerTime;
import k4wn8.xvhdi.f8y8u.data.kv.ForeverConfig;
import tv.launcher.core.data.local.AppManager;
import tv.launcher.core.data.model.AppBean;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AppBeanMapper implements Action1 {
    public final int mode;

    public AppBeanMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object input) {
        switch (mode) {
            case 0:
                return ((AppBean)input).groupId;
            case 1:
                return ((AppBean)input).childId;
            case 2:
                return AppManager.getAppVersionName((AppBean)input);
            case 3:
                return AppManager.getMd5((AppBean)input);
            case 4:
                return AppManager.getAppVersionCode((AppBean)input);
            case 5:
                return AppManager.getPackageName((AppBean)input);
            case 6:
                return AppManager.getAppName((AppBean)input);
            default:
				// Stores the difference together with the local wall-clock moment it was taken.
				// When syncedAt is not yet positive, SyncJob is also launched on the IO dispatcher
				// in AppScope.
				long longValue = (Long)input;
                ForeverConfig.INSTANCE.setDiffTime(longValue);
                ForeverConfig.INSTANCE.setDiffStamp(System.currentTimeMillis());
                if (ServerTime.syncedAt <= 0L) {
                    BuildersKt.launch(AppScope.get(), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SyncJob(9, null));
                }
                // syncedAt is set after the check above, using the monotonic elapsedRealtime
                // clock. Later calls therefore skip the launch while it stays positive.
                ServerTime.syncedAt = SystemClock.elapsedRealtime();
                // Each queued action runs here on the calling thread. The list is then cleared so
                // a later sync does not run them again.
                for (Action0 action : ServerTime.pendingActions) {
                    action.invoke();
                }
                ServerTime.pendingActions.clear();
                return Done.INSTANCE;
        }
    }
}
