/*
 * Scans the public Pictures folder on the IO dispatcher and publishes the sorted file paths to a
 * state flow.
 */
package picture

import android.os.Environment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/** The pictures in the device's Pictures folder, by path; null until loaded. */
object PictureRepository {
    private val EXTENSIONS = setOf("jpg", "jpeg", "png", "webp")

    @JvmField
    val pictures = MutableStateFlow<List<String>?>(null)

    suspend fun load() = withContext(Dispatchers.IO) {
        // A folder that listFiles can't read yields an empty list, not null, and "PHOTO.JPG" still
        // matches.
        pictures.value = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles()
            ?.filter { it.isFile && it.extension.lowercase() in EXTENSIONS }
            ?.map { it.path }?.sorted().orEmpty()
    }
}
