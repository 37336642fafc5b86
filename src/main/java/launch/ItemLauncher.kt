package launch

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import item.ItemInfo
import toast.Toasts

object ItemLauncher {
    /** Starts what the tile points at; a toast says when nothing here can open it. */
    @JvmStatic
    fun open(context: Context, item: ItemInfo, target: Intent) {
        try {
            context.startActivity(Intent(target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Toasts.show(context, "${item.title} can't be opened", 0)
        }
    }
}
