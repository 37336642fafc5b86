/*
 * Shows a picture file in a row's image view. setFile stores the file and asks for a rebind, and
 * bind then hands the file to ImageLoader.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import java.io.File;

import app.image.ImageLoader;
import tv.launcher.core.R;

public class ItemPictureBinding extends SimpleBinding {
    private final ImageView image;
    private File file;

    public ItemPictureBinding(View root) {
        super(root);
        image = find(R.id.image);
    }

    public void setFile(File file) {
        this.file = file;
        changed();
    }

    @Override
    protected void bind() {
        // With no file set, bind leaves the image the view already shows.
        if (file != null) {
            ImageLoader.load(image, file);
        }
    }
}
