package loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import launcher.tv.home.widget.LoadingView
import runnable.DialogRunnable

/** Shown while the home info loads. */
class LoadingDialog : DialogFragment() {
    /** The queued delayed dismiss, if any. */
    @JvmField
    var dismissTask: DialogRunnable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LoadingView(requireContext())
}
