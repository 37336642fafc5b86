/*
 * Receives a cleaner's progress. CleanScanner calls the scanning message first, then scan
 * progress, then clean progress mixed with errors, then completion. It never calls
 * onKillProgressDone.
 */
package app.image;

/** Progress of CleanScanner: scanning, cleaning and its end. */
public interface CleanCallback {
    void onCleanComplete(int filesDeleted, long totalBytes);

    void onCleanProgress(int progress, String message);

    void onError(Throwable error);

    void onKillProgressDone(int killedCount, long killedSize);

    void onScanProgress(int progress, String message, ScanInfo info);

    void onScanningMessage(String message);
}
