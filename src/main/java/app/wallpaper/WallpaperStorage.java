package app.wallpaper;

import java.io.File;

import core.AppProvider;
import launcher.tv.home.MainApplication;

import kotlinx.coroutines.flow.N0_2;
import kotlinx.coroutines.flow.O0_2;

public abstract class WallpaperStorage {
    /**
     * Both fields refer to the one object made by O0_2.a(null).
     */
    public static final N0_2 nullFlow;
    public static final N0_2 wallpaperFlow;

    static {
        N0_2 flowOf = O0_2.a(null);
        nullFlow = flowOf;
        wallpaperFlow = flowOf;
    }

    public static File getWallpaperDir() {
        MainApplication mainApplication = MainApplication.instance;
        File filesDir = AppProvider.getApplication().getFilesDir();
        File folder = new File(filesDir, "wallpaper");
        // Permissions are widened only when this call creates the folder. An existing folder is
        // returned untouched. The File is returned even if mkdirs fails.
        if (!folder.exists()) {
            folder.mkdirs();
            if (folder.exists() && folder.setReadable(true, false) && folder.setWritable(true, false)) {
                folder.setExecutable(true, false);
            }
        }
        return folder;
    }
}
