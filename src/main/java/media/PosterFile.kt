/*
 * Holds one file; two are equal when their files are equal.
 */
package media

import java.io.File

data class PosterFile(val file: File)
