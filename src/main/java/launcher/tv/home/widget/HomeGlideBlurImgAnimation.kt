package launcher.tv.home.widget

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.hx.bluramination.BlurImgAnimation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import scope.AppScope
import java.io.File

/** The home's background: the wallpaper, decoded by Glide, behind the home through BlurImgAnimation. */
class HomeGlideBlurImgAnimation(private val context: Context) : BlurImgAnimation() {
    /** Decodes the picture off the main thread, then lays the view out again to show it. */
    fun show(file: File, view: View) {
        AppScope.get().launch {
            val bitmap = withContext(Dispatchers.IO) {
                runCatching { Glide.with(context.applicationContext).asBitmap().load(file).submit().get() }.getOrNull()
            } ?: return@launch
            setImage(bitmap)
            view.requestLayout()
        }
    }

    companion object {
        @JvmStatic
        fun create(context: Context) = HomeGlideBlurImgAnimation(context)
    }
}
