package launch

import android.content.Context
import callbacks.Action1

object PackageCheck {
    /** Hands an installed package to found, or a message to missing when it isn't installed. */
    @JvmStatic
    fun checkInstalled(context: Context, packageName: String, missing: Action1, found: Action1) {
        if (runCatching { context.packageManager.getPackageInfo(packageName, 0) }.isSuccess) {
            found.invoke(packageName)
        } else {
            missing.invoke("$packageName is not installed")
        }
    }
}
