// Stand-in for XXPermissions' permission interceptor (not served): drops permissions newer than the device.
package interceptors;

import android.os.Build;

import java.util.ArrayList;

public final class RequestInterceptor {
    /** The API level from which the device permissions are asked at run time. */
    public final int runtimeFromSdk;

    public RequestInterceptor(int runtimeFromSdk) {
        this.runtimeFromSdk = runtimeFromSdk;
    }

    /** The permissions worth asking for on this device; none below runtimeFromSdk. */
    public ArrayList<String> filter(ArrayList<String> permissions) {
        return Build.VERSION.SDK_INT >= runtimeFromSdk ? permissions : new ArrayList<>();
    }
}
