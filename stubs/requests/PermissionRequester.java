// Stand-in for XXPermissions' request builder (not served): asks for permissions and reports whether all were granted.
package requests;

import android.app.Activity;

import java.util.ArrayList;

import app.dispatch.RunnableTask;

public final class PermissionRequester {
    public interface Result {
        void onResult(boolean allGranted);
    }

    private final Result result;

    public PermissionRequester(Result result) {
        this.result = result;
    }

    public void request(Activity activity, ArrayList<String> permissions) {
        new RunnableTask(this, activity, permissions, permissions, 1025).run();
    }

    public void onResult(boolean allGranted) {
        result.onResult(allGranted);
    }
}
