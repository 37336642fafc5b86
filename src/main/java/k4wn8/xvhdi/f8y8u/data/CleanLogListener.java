package k4wn8.xvhdi.f8y8u.data;

import android.util.Log;

import app.image.CleanListener;

/** Hears the end of GlobalRepository.cleanCache's scan and clean. */
public final class CleanLogListener implements CleanListener {
    @Override
    public void onCleanFinished(int files, long bytes) {
        Log.i("CleanManager", "cleaned " + files + " files, " + bytes + " bytes");
    }
}
