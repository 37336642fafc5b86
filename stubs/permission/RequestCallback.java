// Stand-in for XXPermissions' result callback (not served): hands the outcome back to the requester.
package permission;

import java.util.ArrayList;

import requests.PermissionRequester;

public final class RequestCallback {
    public final PermissionRequester requester;
    public final ArrayList<String> all;
    public final int requestCode;
    public final ArrayList<String> asked;

    public RequestCallback(PermissionRequester requester, ArrayList<String> all, int requestCode, ArrayList<String> asked) {
        this.requester = requester;
        this.all = all;
        this.requestCode = requestCode;
        this.asked = asked;
    }

    public void onResult(ArrayList<String> granted) {
        requester.onResult(granted.containsAll(all));
    }
}
