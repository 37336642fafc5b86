/*
 * Runnable that carries one of two deferred jobs, told apart by the mode each constructor sets.
 * The first constructor, mode 0, later asks an AppInfoOwner to bind the item at index into a view.
 * The second, mode 1, launches a permission request fragment on an Activity for the given list.
 * Its RequestCallback gets the requester, the extra list, the index and the list. Both jobs reuse
 * the generic Object fields, so run casts them back by mode, and a field filled by the other
 * constructor would fail the cast.
 */
package app.dispatch;

import android.app.Activity;
import android.view.View;

import com.hjq.permissions.PermissionFragment;

import java.util.ArrayList;

import interceptors.RequestInterceptor;
import permission.RequestCallback;
import requests.PermissionRequester;

public final class RunnableTask implements Runnable {
    
    public final int mode;
    public final Object target;
    public final int index;
    public final Object argument;
    public final Object list;
    public final Object extra;
    
    public RunnableTask(AppInfoOwner target, int index, Object argument, View list, androidx.leanback.widget.Presenter.ViewHolder extra) {
        mode = 0;
        this.target = target;
        this.index = index;
        this.argument = argument;
        this.list = list;
        this.extra = extra;
    }
    
    public RunnableTask(PermissionRequester target, Activity argument, ArrayList list, ArrayList extra, int index) {
        mode = 1;
        this.target = target;
        this.argument = argument;
        this.list = list;
        this.extra = extra;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // hasImage is true only when extra is a SettingBindingDelegate.
                boolean hasImage = extra instanceof SettingBindingDelegate;
                ((AppInfoOwner) target).bindItem(index, argument, (View) list, hasImage);
                break;
            default:
                PermissionRequester target = (PermissionRequester) this.target;
                RequestInterceptor interceptor = new RequestInterceptor(26);
                ArrayList extraItems = (ArrayList) extra;
                ArrayList listItems = (ArrayList) list;
                int index = this.index;
                RequestCallback callback = new RequestCallback(target, extraItems, index, listItems);
                // The same list object goes to RequestCallback and is passed here as the
                // permission names.
                PermissionFragment.launch((Activity) argument, (ArrayList<String>) list, interceptor, callback);
                break;
        }
    }
}
