// Stand-in for XXPermissions' PermissionFragment (not served): asks the activity for the permissions and reports the result.
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import interceptors.RequestInterceptor;
import permission.RequestCallback;

public final class PermissionFragment extends Fragment {
    private ArrayList<String> permissions;
    private ArrayList<String> toAsk;
    private RequestCallback callback;

    /** Reports at once when nothing is left to ask; otherwise a headless fragment asks once it is added. */
    public static void launch(Activity activity, ArrayList<String> permissions, RequestInterceptor interceptor, RequestCallback callback) {
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> toAsk = new ArrayList<>();
        ArrayList<String> asked = interceptor.filter(permissions);
        for (String permission : permissions) {
            boolean has = !asked.contains(permission)
                    || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            (has ? granted : toAsk).add(permission);
        }
        if (toAsk.isEmpty()) {
            callback.onResult(granted);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.toAsk = toAsk;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "permissions").commitAllowingStateLoss();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(toAsk.toArray(new String[0]), callback.requestCode & 0xffff);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
        ArrayList<String> granted = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            }
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        callback.onResult(granted);
    }
}
