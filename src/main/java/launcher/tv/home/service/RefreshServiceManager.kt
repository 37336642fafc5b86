/*
 * Serves both as the ServiceConnection for RefreshService and as a lifecycle observer whose
 * onDestroy unbinds it; bound records whether an unbind is still due.
 */
package launcher.tv.home.service

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.dispatch.LazyProvider

/** Binds RefreshService for as long as its context lives; start binds it once. */
class RefreshServiceManager(@JvmField val context: Context) : ServiceConnection, DefaultLifecycleObserver {
    @JvmField
    var bound = false

    /**
     * Kotlin's lazy runs its initializer once, so reading start again never repeats it.
     */
    @Suppress("UNCHECKED_CAST")
    val start by lazy(LazyProvider(7, this) as () -> Unit)

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // Cleared on disconnect, so a later onDestroy skips unbindService.
        bound = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (bound) context.unbindService(this)
        bound = false
    }
}
