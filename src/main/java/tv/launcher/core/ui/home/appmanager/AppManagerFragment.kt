/*
 * Lists the installed apps in a grid whose layout (wide, large or normal) comes from TvHomeConfig.
 * It also handles what is chosen for one app: open, uninstall, force stop or move to a group. From
 * onViewCreated the list follows GlobalRepository.allAppFlow for as long as the view lives, and
 * loadApps shows it again on demand. The fragment is its own RequestTarget, giving its child
 * fragment manager and itself as callback, and onActionDialog records the open dialog and its app.
 * While resumed it puts a scroll callback on the home activity.
 */
package tv.launcher.core.ui.home.appmanager

import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope
import app.dispatch.PagerScrollCallback
import app.manager.ui.AppActionCallback
import app.manager.ui.AppItemPresenter
import app.manager.ui.DialogDismissListener
import app.manager.ui.DismissRefreshTask
import app.manager.ui.FocusLogListener
import app.manager.ui.FocusRequestTask
import app.manager.ui.FragmentTask
import app.manager.ui.ItemHolder
import app.manager.ui.ItemSource
import app.manager.ui.LargeItemSource
import app.manager.ui.LayoutChangeListener
import app.manager.ui.RequestTarget
import app.manager.ui.ScrollToPositionTask
import app.manager.ui.WideItemSource
import callbacks.Action1
import util.Utils
import common.Done
import databinding.FragmentAppManagerBinding
import k4wn8.xvhdi.f8y8u.data.GlobalRepository
import kotlinx.coroutines.launch
import launcher.tv.home.data.kv.TvHomeConfig
import launcher.tv.home.ui.home.HomeActivity
import toast.Toasts
import tv.launcher.core.R
import tv.launcher.core.data.model.AppBean

/** Page 1: the installed apps, and what can be done with each. */
class AppManagerFragment : Fragment(), AppActionCallback, RequestTarget {
    lateinit var binding: FragmentAppManagerBinding

    /** The app whose action dialog is open. */
    @JvmField
    var selectedApp: AppBean? = null

    @JvmField
    var actionDialog: DialogFragment? = null

    /**
     * Tracks the selected position that focusList returns to.
     */
    private val itemHolder = ItemHolder(this)
    /**
     * Starts with no presenter selector; the first showApps sets one, because shown is null then
     * and counts as a layout change.
     */
    val apps = ArrayObjectAdapter()

    @Suppress("UNCHECKED_CAST")
    private val homeActivity by lazy(FragmentTask(this, 0) as () -> HomeActivity?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_manager, container, false)
        return binding.root
    }

    /** The layout and apps on show; showing the same again is skipped, so rows keep their focus. */
    private var shown: List<Any>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reset for each new view, so the first list shown always sets presenter and items, even
        // if it equals the one shown before.
        shown = null
        binding.appList.adapter = ItemBridgeAdapter(apps)
        binding.appList.addOnLayoutChangeListener(LayoutChangeListener(0, this))
        // The collection ends when the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { Utils.collectLatest(GlobalRepository.allAppFlow) { showApps(it) } }
    }

    private fun showApps(list: List<AppBean>) {
        // LIST_APPS is checked first, so with both switches on the wide layout wins.
        val source = when {
            TvHomeConfig.getBoolean(TvHomeConfig.LIST_APPS) -> WideItemSource()
            TvHomeConfig.getBoolean(TvHomeConfig.LARGE_APPS) -> LargeItemSource()
            else -> ItemSource()
        }
        // The key is the source class followed by the apps. Same apps after a switch from
        // ItemSource to LargeItemSource differ at index 0, and an added or changed app differs
        // further on.
        val next = listOf(source.javaClass) + list
        if (next == shown) return
        // The presenter (the rows' view type) changes with the layout only, so rows are reused.
        val layoutChanged = shown?.firstOrNull() != source.javaClass
        shown = next
        binding.appList.setNumColumns(source.columns)
        // Example: shown starts with ItemSource and the source is now WideItemSource, so a new
        // presenter is set and the columns change.
        if (layoutChanged) apps.presenterSelector = androidx.leanback.widget.SinglePresenterSelector(
            AppItemPresenter(source, itemHolder, lazy { openAction }, apps)
        )
        // Replaces all items without a diff.
        apps.setItems(list, null)
    }

    /**
     * Passes the clicked item to onOpenApp, which needs an AppBean; the Action1 result is always
     * Done.INSTANCE.
     */
    private val openAction = object : Action1 {
        override fun invoke(bean: Any?): Any {
            onOpenApp(bean as AppBean)
            return Done.INSTANCE
        }
    }

    /** Shows the apps again; force reads them from the package manager first. */
    fun loadApps(force: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Only a forced load fetches the apps again; otherwise the repository's last list is
            // used.
            if (force) GlobalRepository.fetchApps()
            showApps(GlobalRepository.allApps)
            // Unchanged apps aren't laid out again; LayoutChangeListener mode 0 focuses the list on a layout.
            binding.appList.requestLayout()
        }
    }

    fun refreshApps() = loadApps(true)

    /** Focus into the list at the last focused app, or onto the header bar. */
    fun focusList(focus: Boolean) {
        // With no selection yet (-1) this scrolls to the first app; posting runs it after pending
        // layout.
        if (focus) binding.appList.post(ScrollToPositionTask(this, itemHolder.selectedPosition.coerceAtLeast(0)))
        else binding.headerBar.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        // Up-drags past the pager's end scroll the list.
        homeActivity?.scrollCallback = PagerScrollCallback { _, _, dy, _ -> binding.appList.scrollBy(0, -dy.toInt()) }
    }

    override fun onPause() {
        FragmentTask(this, 1).invoke()
        super.onPause()
    }

    override val manager get() = childFragmentManager
    override val callback get() = this

    override fun onActionDialog(dialog: DialogFragment, bean: AppBean) {
        actionDialog = dialog
        selectedApp = bean
    }

    /**
     * Cancelling puts focus back on the last selected app.
     */
    override fun onCancel() = focusList(true)

    /**
     * Confirming fetches the apps again and shows them.
     */
    override fun onConfirm() = refreshApps()

    override fun onMoveToGroup(bean: AppBean) {
        val context = requireContext()
        val dialog = Dialog(context)
        val name = EditText(context).apply {
            hint = "Group name"
            onFocusChangeListener = FocusLogListener()
        }
        dialog.setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(name)
            addView(Button(context).apply {
                text = "Move"
                setOnClickListener {
                    // Blank input falls back to a group named "Group", so "  " moves the app into
                    // "Group".
                    GlobalRepository.moveToGroup(bean, name.text.toString().ifBlank { "Group" })
                    DismissRefreshTask(this@AppManagerFragment, dialog, 0).invoke()
                }
            })
            addView(Button(context).apply {
                text = "Cancel"
                setOnClickListener(DialogDismissListener(dialog, 0))
            })
        })
        dialog.show()
        // Posted so the focus request runs once the dialog's views are attached.
        name.post(FocusRequestTask(name, 0))
    }

    override fun onUninstall(bean: AppBean) {
        // The system shows its own uninstall prompt for this package, and the user confirms there.
        startActivity(Intent(Intent.ACTION_DELETE, Uri.parse("package:${bean.packageName}")))
    }

    override fun onOpenApp(bean: AppBean) {
        val pm = requireContext().packageManager
        // Apps with only a TV launcher entry are found through the leanback intent.
        val intent = pm.getLaunchIntentForPackage(bean.packageName) ?: pm.getLeanbackLaunchIntentForPackage(bean.packageName)
        // Duration 0 is a short toast.
        if (intent == null) Toasts.show(requireContext(), "${bean.name} can't be opened", 0)
        else startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onForceStop(bean: AppBean) {
        (requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).killBackgroundProcesses(bean.packageName)
        refreshApps()
    }
}
