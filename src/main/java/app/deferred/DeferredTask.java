/*
 * Runs one of three deferred actions through Action0.invoke, picked by mode, and what target,
 * payload and index hold changes with the mode. Mode 0 schedules a ViewPager2 step on a Handler.
 * Mode 1 applies a screen-saver choice only when pictures are loaded; otherwise it falls back to
 * type 1 if the row is the selected one. Any other mode runs a regex search. Modes 0 and 1 return
 * Done.INSTANCE.
 */
package app.deferred;

import android.os.Handler;

import androidx.viewpager2.widget.ViewPager2;

import java.util.Collection;

import callbacks.Action0;
import common.Done;
import launcher.tv.home.data.kv.TvHomeConfig;
import picture.PictureRepository;
import screensaver.ScreenSaverAdapter;
import screensaver.ScreenSaverBinder;
import screensaver.ScreenSaverType;

import kotlin.text.Regex;

public final class DeferredTask implements Action0 {
    public final int mode;
    public final Object target;
    public final Object payload;
    public final int index;

    public DeferredTask(Object target, Object payload, int index, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The Handler comes from target and the ViewPager2 from payload; the PageRunnable
                // is built with kind 2 and runs later on the Handler's thread, not inside invoke.
                PageRunnable pageRunnable = new PageRunnable((ViewPager2) this.payload, this.index, 2);
                ((Handler) this.target).post(pageRunnable);
                return Done.INSTANCE;
            case 1:
                Collection collection = PictureRepository.pictures.getValue();
                ScreenSaverBinder binder = (ScreenSaverBinder) this.payload;
                ScreenSaverType pictureMode = (ScreenSaverType) this.target;
                // With pictures present, the chosen type is saved and both the row at index and
                // the selected row are redrawn, so the old and the new highlight both update.
                if (collection != null && !collection.isEmpty()) {
                    TvHomeConfig.INSTANCE.setScreenSaverType(pictureMode.screenSaverType);
                    binder.adapter.notifyItemChanged(this.index);
                    ScreenSaverAdapter adapter = binder.adapter;
                    adapter.notifyItemChanged(adapter.selectedPosition);
                } else if (binder.adapter.selectedPosition == this.index) {
                    TvHomeConfig.INSTANCE.setScreenSaverType(1);
                    binder.adapter.notifyItemChanged(this.index - 1);
                    ScreenSaverAdapter adapter = binder.adapter;
                    adapter.notifyItemChanged(adapter.selectedPosition);
                }
                return Done.INSTANCE;
            default:
                // target holds the Regex, payload the text, and index the offset where the search
                // starts.
                Regex regex = (Regex) this.target;
                // Other modes return Regex.find's result rather than Done.
                return regex.find((CharSequence) this.payload, this.index);
        }
    }
}
