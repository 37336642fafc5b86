/*
 * Applies an optional drawable and an optional tint list to an AppCompatImageView when run. A
 * missing resource is logged instead of thrown. A failed icon lookup returns before the tint is
 * touched, while a failed tint lookup leaves the new icon in place.
 */
package app.image;

import android.content.res.Resources;
import android.os.Build;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.ImageViewCompat;

import log.LogUtil;

public final class ImageTintTask implements Runnable {
    public final int resId;
    public final AppCompatImageView imageView;
    public final int tintId;

    public ImageTintTask(int resId, int tintId, AppCompatImageView imageView) {
        this.resId = resId;
        this.imageView = imageView;
        this.tintId = tintId;
    }

    @Override
    public final void run() {
        // A resId of zero or less keeps the current drawable and goes straight to the tint.
        if (this.resId > 0) {
            try {
                this.imageView.setImageResource(this.resId);
            } catch (Resources.NotFoundException e) {
                LogUtil.log("ImageViewUtil", "tintId or icon not found");
                return;
            }
        }
        int tintId = this.tintId;
        try {
            // Below API 23 the color list comes from AppCompatResources instead of
            // ResourcesCompat.
            if (tintId > 0) {
                ImageViewCompat.setImageTintList(this.imageView,
                        Build.VERSION.SDK_INT >= 23 ? ResourcesCompat.getColorStateList(this.imageView.getContext().getResources(), tintId, null)
                        : AppCompatResources.getColorStateList(this.imageView.getContext(), tintId));
            } else {
                // A tintId of zero or less passes null to setImageTintList instead of a color list.
                ImageViewCompat.setImageTintList(this.imageView, null);
            }
        } catch (Resources.NotFoundException e) {
            LogUtil.log("ImageViewUtil", "tintId or icon not found");
        }
    }
}
