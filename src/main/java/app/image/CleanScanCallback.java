/*
 * Receives events from a clean scan. All callbacks are empty except onScanProgress, which logs the
 * progress value and message under the "CleanManager" tag. The scanner, the listener and the log
 * listener from the constructor are kept in final fields.
 */
package app.image;

import android.util.Log;

import k4wn8.xvhdi.f8y8u.data.CleanLogListener;

public final class CleanScanCallback implements CleanCallback {
    public final CleanLogListener cleanCallback;
    public final CleanScanner scanner;
    public final CleanListener listener;

    public CleanScanCallback(CleanScanner cleanScanner, CleanListener cleanListener, CleanLogListener cleanCacheCallback) {
        this.scanner = cleanScanner;
        this.listener = cleanListener;
        this.cleanCallback = cleanCacheCallback;
    }

    @Override
    public final void onCleanComplete(int filesDeleted, long totalBytes) {
    }

    @Override
    public final void onCleanProgress(int progress, String message) {
    }

    @Override
    public final void onError(Throwable error) {
    }

    @Override
    public final void onKillProgressDone(int killedCount, long killedSize) {
    }

    @Override
    public final void onScanProgress(int progress, String message, ScanInfo info) {
        // The ScanInfo argument is not part of the log line.
        Log.d("CleanManager", "onScanProgress: progress:" + progress + " message:" + message);
    }

    @Override
    public final void onScanningMessage(String message) {
    }
}
