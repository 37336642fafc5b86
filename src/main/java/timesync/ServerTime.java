package timesync;

import java.util.ArrayList;

import callbacks.Action0;

/** When the clock was last synced with the server, and what waits for that sync. */
public final class ServerTime {
    /** elapsedRealtime of the last sync; zero or below before the first. */
    public static long syncedAt;
    public static final ArrayList<Action0> pendingActions = new ArrayList<>();

    private ServerTime() {
    }
}
