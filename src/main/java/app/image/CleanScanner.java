/*
 * Walks each given folder recursively into one flat list of files and reports each file as scan
 * progress. It then deletes the files one by one, reporting clean progress, and finally gives the
 * totals to both the callback and the listener. Folders are walked but never deleted; only files
 * are.
 */
package app.image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Finds the files under some folders (caches) and deletes them. */
public final class CleanScanner {
    private final File[] dirs;

    public CleanScanner(File... dirs) {
        this.dirs = dirs;
    }

    /** Reports each file found, deletes them, and returns the bytes freed. */
    public long scanAndClean(CleanCallback callback, CleanListener listener) {
        List<File> files = new ArrayList<>();
        callback.onScanningMessage("scanning");
        for (File dir : dirs) {
            collect(dir, files);
        }
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // This is the percent of files done: with 3 files it reports 33, 66, then 100. An
            // empty list skips the loop, so nothing is divided by zero.
            callback.onScanProgress((i + 1) * 100 / files.size(), file.getPath(), new ScanInfo(file.getPath(), file.length()));
        }
        int deleted = 0;
        long bytes = 0;
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // The size is read before deleting, because a deleted file's length reads 0.
            long size = file.length();
            // A failed delete is reported as an error and not counted, and the loop goes on to the
            // next file.
            if (file.delete()) {
                deleted++;
                bytes += size;
            } else {
                callback.onError(new SecurityException("can't delete " + file));
            }
            callback.onCleanProgress((i + 1) * 100 / files.size(), file.getPath());
        }
        callback.onCleanComplete(deleted, bytes);
        listener.onCleanFinished(deleted, bytes);
        return bytes;
    }

    private static void collect(File file, List<File> into) {
        // A null entry, a plain file, or an unreadable folder gives null children and adds
        // nothing.
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, into);
            } else {
                into.add(child);
            }
        }
    }
}
