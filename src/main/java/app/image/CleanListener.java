/*
 * Told once when a clean ends, with the count of files deleted and the bytes freed.
 */
package app.image;

public interface CleanListener {
    void onCleanFinished(int files, long bytes);
}
