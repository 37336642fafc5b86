// Stand-in for com.hx.bluramination (not served): shows the picture dimmed behind the view instead of blurring it.
package com.hx.bluramination;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

public class BlurImgAnimation {
    private Bitmap image;
    private boolean applied;

    public void setImage(Bitmap image) {
        this.image = image;
        this.applied = false;
    }

    /** On a layout change of the view, puts the (new) picture behind it. */
    public static void handleLayoutChange(BlurImgAnimation animation, View view, int left, int top, int right, int bottom,
                                          int oldLeft, int oldTop, int oldRight, int oldBottom) {
        boolean resized = right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop;
        if (animation.image == null || (animation.applied && !resized)) {
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(view.getResources(), animation.image);
        drawable.setColorFilter(Color.argb(128, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        view.setBackground(drawable);
        animation.applied = true;
    }
}
