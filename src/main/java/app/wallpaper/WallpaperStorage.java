package app.wallpaper;

import java.io.File;

import core.AppProvider;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class WallpaperStorage {
    /**
     * Both fields refer to the one object made by StateFlowKt.MutableStateFlow(null).
     */
    public static final MutableStateFlow nullFlow;
    public static final MutableStateFlow wallpaperFlow;

    static {
        MutableStateFlow flow = StateFlowKt.MutableStateFlow(null);
        nullFlow = flow;
        wallpaperFlow = flow;
    }

    public static File getWallpaperDir() {
        File filesDir = AppProvider.getApplication().getFilesDir();
        File folder = new File(filesDir, "wallpaper");
        // Reading is widened to all only when this call creates the folder; writing stays the
        // app's own. An existing folder is returned untouched. The File is returned even if mkdirs fails.
        if (!folder.exists()) {
            folder.mkdirs();
            if (folder.exists() && folder.setReadable(true, false) && folder.setWritable(true, true)) {
                folder.setExecutable(true, false);
            }
        }
        return folder;
    }
}
