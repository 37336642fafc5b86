/*
 * Extension properties that read an AppBean's installed package through the application's
 * PackageManager. Each read looks the package up again. When the package is missing, these give
 * the bean's name, an empty version name, version code 0 or an empty hash.
 */
@file:JvmName("AppManager")

package tv.launcher.core.data.local

import android.content.pm.PackageInfo
import androidx.core.content.pm.PackageInfoCompat
import launcher.tv.home.MainApplication
import tv.launcher.core.data.model.AppBean
import java.io.File
import java.security.MessageDigest

private fun AppBean.info(): PackageInfo? =
    runCatching { MainApplication.instance.packageManager.getPackageInfo(packageName, 0) }.getOrNull()

val AppBean.appName: String
    get() = info()?.applicationInfo?.loadLabel(MainApplication.instance.packageManager)?.toString() ?: name

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val AppBean.packageName: String
    get() = this.packageName

val AppBean.appVersionName: String
    get() = info()?.versionName.orEmpty()

val AppBean.appVersionCode: Long
    get() = info()?.let { PackageInfoCompat.getLongVersionCode(it) } ?: 0L

/** MD5 of the installed apk in hex, or "" when it can't be read. */
val AppBean.md5: String
    get() = runCatching {
        val digest = MessageDigest.getInstance("MD5")
        // A missing package or source path throws here, and runCatching turns that into "".
        File(info()!!.applicationInfo!!.sourceDir).inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        // Each byte becomes two lowercase hex digits, so 0x0A gives "0a" and the whole hash is 32
        // characters.
        digest.digest().joinToString("") { "%02x".format(it) }
    }.getOrDefault("")
