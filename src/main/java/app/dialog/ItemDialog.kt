/*
 * Builds the dialog as a vertical list: the tile's title, then an Open button and an App info
 * button. Each button gets a DialogClickListener carrying this dialog and a mode, 0 for Open and 1
 * for App info, which does the work.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import item.ItemInfo

/** A home tile's choices: open it, or show the info of its app. */
class ItemDialog : DialogFragment() {
    /**
     * Read only while the view is built. A null item leaves the title line empty.
     */
    @JvmField
    var item: ItemInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { text = item?.title })
            addView(Button(context).apply {
                text = "Open"
                setOnClickListener(DialogClickListener(this@ItemDialog, 0))
            })
            addView(Button(context).apply {
                text = "App info"
                setOnClickListener(DialogClickListener(this@ItemDialog, 1))
            })
        }
}
