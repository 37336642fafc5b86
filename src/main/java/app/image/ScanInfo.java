package app.image;

/** A file found by CleanScanner. */
public final class ScanInfo {
    public final String path;
    public final long size;

    public ScanInfo(String path, long size) {
        this.path = path;
        this.size = size;
    }
}
