package app.image;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

public final class ColorStateListCompat {
    private ColorStateListCompat() {
    }

    /** Throws Resources.NotFoundException for an unknown id. */
    public static ColorStateList get(Resources resources, int id) {
        return ResourcesCompat.getColorStateList(resources, id, null);
    }
}
