/*
 * Wraps a bare ImageView as a RecyclerView row; the same view is the item root and the typed field
 * used when binding.
 */
package app.dispatch;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public ImageViewHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }
}
