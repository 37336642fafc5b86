/*
 * Supplies eight kinds of lazily built values through one Action0, chosen by kind, and source must
 * be the type that kind casts to, or a ClassCastException is thrown. Kinds 0 and 3 return the
 * fragment's host as a HomeActivity. Kinds 1 and 2 wrap a list's presenter in an
 * ArrayObjectAdapter. Kinds 4 to 6 call static factories, and any other kind binds the refresh
 * service.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.tv.base.ui.BaseDialogDBFragment;

import callbacks.Action0;
import common.Done;
import launcher.tv.home.service.RefreshService;
import launcher.tv.home.service.RefreshServiceManager;
import launcher.tv.home.ui.home.HomeActivity;
import launcher.tv.home.widget.HomeGlideBlurImgAnimation;
import launcher.tv.home.widget.quickmenu.HomeQuickMenu;
import presenter.NetworkSettingList;
import presenter.ScreenSaverList;
import tab.HomeTabFragment;

public final class LazyProvider implements Action0 {
    public final int kind;
    public final Object source;

    public LazyProvider(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // requireActivity throws IllegalStateException when the fragment is not attached;
                // a host that is some other activity gives null rather than an error.
                FragmentActivity requireActivity = ((HomeMainFragment) this.source).requireActivity();
                return requireActivity instanceof HomeActivity ? (HomeActivity) requireActivity : null;
            }
            case 1:
                // Each invocation creates a new ArrayObjectAdapter, starting empty, around the
                // presenter the list returns.
                return new androidx.leanback.widget.ArrayObjectAdapter(((NetworkSettingList) this.source).buildPresenter());
            case 2:
                return new androidx.leanback.widget.ArrayObjectAdapter(((ScreenSaverList) this.source).createPresenter());
            case 3: {
                FragmentActivity requireActivity = ((HomeTabFragment) this.source).requireActivity();
                HomeActivity homeActivity;
                if (requireActivity instanceof HomeActivity) {
                    homeActivity = (HomeActivity) requireActivity;
                } else {
                    homeActivity = null;
                }
                return homeActivity;
            }
            case 4:
                return HomeGlideBlurImgAnimation.create((Context) this.source);
            case 5:
                return HomeQuickMenu.lazyAdapter((HomeQuickMenu) this.source);
            case 6:
                return BaseDialogDBFragment.createBinding((BaseDialogDBFragment) this.source);
            default: {
                RefreshServiceManager manager = (RefreshServiceManager) this.source;
                // The intent names RefreshService explicitly, and the manager itself is the
                // ServiceConnection that receives the binding.
                Intent intent = new Intent(manager.context, RefreshService.class);
                Context context = manager.context;
                // The service is created if it is not running. bound records whether binding
                // succeeded.
                manager.bound = context.bindService(intent, manager, Context.BIND_AUTO_CREATE);
                // The manager observes the lifecycle only when the context is a LifecycleOwner.
                // This branch returns Done, not the manager.
                if (context instanceof LifecycleOwner) {
                    ((LifecycleOwner) context).getLifecycle().addObserver(manager);
                }
                return Done.INSTANCE;
            }
        }
    }
}
