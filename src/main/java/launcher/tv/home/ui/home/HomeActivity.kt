/*
 * Sets up a two-page vertical ViewPager2 home and routes input to it: raw touch events from the
 * root layout go to HomeChangeListener, page changes to HomePageChangeListener, and keys to
 * onKeyDown. initView also binds the refresh service, draws the wallpaper blurred behind the pages
 * and calls loadHome. loadHome keeps a LoadingDialog up while HomeState.load runs, then hands the
 * result to HomeCallback. The public fields stay mutable for the helper objects the activity
 * passes itself to; of them, this code writes only loadingDialog and scrollCallbackEnabled.
 * onStart and onStop tell AppManagerImpl when the home comes into view and leaves it.
 */
package launcher.tv.home.ui.home

import android.app.Dialog
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.deferred.DeferredTask
import app.dispatch.HomeCallback
import app.dispatch.HomeChangeListener
import app.dispatch.HomeMainFragment
import app.dispatch.HomePageChangeListener
import app.dispatch.HomePagerAdapter
import app.dispatch.HomeState
import app.dispatch.KeyMenuDialog
import app.dispatch.LazyProvider
import app.dispatch.PagerScrollCallback
import app.dispatch.RebootCountdown
import app.dispatch.VersionInfoIdleHandler
import app.manager.ui.LayoutChangeListener
import app.wallpaper.WallpaperStorage
import appmanager.AppManagerImpl
import com.tv.base.ui.BaseDBActivity
import com.tv.base.widget.EventConstraintLayout
import databinding.ActivityHomeBinding
import databinding.RebootDialogViews
import kotlinx.coroutines.launch
import launcher.tv.home.service.RefreshServiceManager
import launcher.tv.home.widget.HomeGlideBlurImgAnimation
import loading.LoadingDialog
import tv.launcher.core.R
import util.MainHandler
import java.io.File

/** The launcher's home: page 0 the home tiles, page 1 the app manager. */
class HomeActivity : BaseDBActivity<ActivityHomeBinding>() {
    @JvmField
    var homeInfoLoaded = false

    @JvmField
    var loadingDialog: LoadingDialog? = null

    /** Whether up-drags past the pager's end go to scrollCallback; a drag's end turns it off. */
    @JvmField
    var scrollCallbackEnabled = false

    @JvmField
    var scrollCallback: PagerScrollCallback? = null

    @JvmField
    var pageScrollState = 0

    override val layoutId get() = R.layout.activity_home

    private val refreshService by lazy { RefreshServiceManager(this) }

    /**
     * One instance serves both the layout listener and the wallpaper collector, so both work on
     * the same image.
     */
    @Suppress("UNCHECKED_CAST")
    private val blur by lazy(LazyProvider(4, this) as () -> HomeGlideBlurImgAnimation)

    override fun initView() {
        val listener = HomeChangeListener(this, binding)
        (binding.root as EventConstraintLayout).setOnHandleEventListener { state, dx, dy, handled ->
            listener.invoke(state, dx, dy, handled)
        }
        // Vertical, so page 1 lies below page 0, which is why both DOWN at the tiles' end and an
        // up-swipe lead to it.
        binding.homePager.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.homePager.adapter = HomePagerAdapter(this)
        binding.homePager.registerOnPageChangeCallback(HomePageChangeListener(this))
        // The blur's show calls requestLayout on this root after it sets its bitmap, and that
        // layout change reaches the blur through this listener.
        binding.root.addOnLayoutChangeListener(LayoutChangeListener(1, blur))
        // An idle handler runs only when the main queue has nothing else to do, so the version
        // info waits behind the startup work.
        Looper.myQueue().addIdleHandler(VersionInfoIdleHandler(this))
        // Only the read matters: it triggers the lazy start, once.
        refreshService.start
        lifecycleScope.launch {
            // Values that are not a File, null included, are skipped, and the collection ends with
            // the activity's lifecycle.
            WallpaperStorage.wallpaperFlow.collect { (it as? File)?.let { file -> blur.show(file, binding.root) } }
        }
        loadHome()
    }

    /** Shows the loading dialog until the home info arrives from the server. */
    fun loadHome() {
        // Each call makes a new dialog and overwrites loadingDialog, so only the latest one can be
        // reached from here.
        loadingDialog = LoadingDialog().also { it.show(supportFragmentManager, "loading") }
        lifecycleScope.launch {
            val loaded = HomeState.load()
            // HomeCallback mode 2 gets the result whether or not the load succeeded; mode 1 runs
            // only after a successful load.
            HomeCallback(2, this@HomeActivity).invoke(loaded)
            if (loaded) HomeCallback(1, this@HomeActivity).invoke(null)
        }
    }

    fun showVersionInfo(type: String, version: String) {
        // For example, type "TV" and version "2.1" show as "TV 2.1".
        binding.version.text = "$type $version"
    }

    /**
     * Null unless the adapter's fragment at position 0 is a HomeMainFragment, in which case the
     * page calls below do nothing.
     */
    private fun mainFragment() = (binding.homePager.adapter as HomePagerAdapter).getFragmentPosition(0) as? HomeMainFragment

    fun pauseFirstPage() {
        mainFragment()?.pause()
    }

    fun resumeFirstPage() {
        mainFragment()?.resume()
    }

    fun resumeSecondaryPage() {
        scrollCallbackEnabled = true
    }

    /**
     * The cases are tried in order, so Back off page 0 must come before the catch-all Back. When
     * nothing has focus, the DOWN test is false and the key falls through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = when {
        keyCode == KeyEvent.KEYCODE_MENU -> {
            KeyMenuDialog().show(supportFragmentManager, "menu")
            true
        }
        keyCode == KeyEvent.KEYCODE_BACK && binding.homePager.currentItem != 0 -> {
            DeferredTask(MainHandler.handler, binding.homePager, 0, 0).invoke()
            true
        }
        // A launcher stays on Back.
        keyCode == KeyEvent.KEYCODE_BACK -> true
        // DOWN where the tiles end (no tile below, nothing more to scroll) goes on to the app manager, as an up-swipe does.
        keyCode == KeyEvent.KEYCODE_DPAD_DOWN && binding.homePager.currentItem == 0 && window.currentFocus
            ?.let { it.focusSearch(View.FOCUS_DOWN) === it && (it.parent as? View)?.canScrollVertically(1) != true } == true -> {
            DeferredTask(MainHandler.handler, binding.homePager, 1, 0).invoke()
            true
        }
        else -> super.onKeyDown(keyCode, event)
    }

    /** The device info dialog; confirming it runs ConfirmAction with the time it was asked for. */
    fun showDeviceInfo() {
        // elapsedRealtime counts from boot and does not move when the clock is changed.
        HomeCallback(0, this).invoke(SystemClock.elapsedRealtime())
    }

    /** Counts 15 s down, then reboots the device. */
    fun showReboot(): Dialog {
        val views = DataBindingUtil.inflate<RebootDialogViews>(LayoutInflater.from(this), R.layout.dialog_reboot, null, false)
        val dialog = Dialog(this)
        dialog.setContentView(views.root)
        val countdown = RebootCountdown(views, this, dialog)
        // Closing the dialog by any means cancels the countdown, so none is left running once it
        // is gone.
        dialog.setOnDismissListener { countdown.cancel() }
        dialog.show()
        // Started after show, once the dialog's views are on screen.
        countdown.start()
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Paired with onBackground in onStop, so each foreground call is matched when the activity
        // leaves view.
        AppManagerImpl.onForeground()
    }

    override fun onStop() {
        super.onStop()
        AppManagerImpl.onBackground()
    }

    companion object {
        @JvmStatic
        fun showHome(activity: HomeActivity) {
            // Does nothing until HomeState has home info and page 0 holds a HomeMainFragment.
            HomeState.homeInfo.value?.let { activity.mainFragment()?.showHome(it) }
        }
    }
}
