package databinding;

import android.view.View;

import tv.launcher.core.R;

/** The reboot dialog: a progress ring and the seconds left. */
public class RebootDialogViews extends SimpleBinding {
    public final View progressView;
    public final View countdownText;

    public RebootDialogViews(View root) {
        super(root);
        progressView = find(R.id.progress);
        countdownText = find(R.id.value);
    }
}
