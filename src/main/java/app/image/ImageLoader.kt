/*
 * Loads an image file into an ImageView with Glide, tied to the lifecycle of the view's host.
 */
package app.image

import android.widget.ImageView
import com.bumptech.glide.Glide
import java.io.File

object ImageLoader {
    @JvmStatic
    fun load(view: ImageView, file: File) {
        Glide.with(view).load(file).into(view)
    }
}
