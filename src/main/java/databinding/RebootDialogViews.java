package databinding;

import android.view.View;
import android.widget.TextView;

import com.white.progressview.CircleProgressView;

import tv.launcher.core.R;

/** The reboot dialog: a progress ring and the seconds left. */
public class RebootDialogViews extends SimpleBinding {
    public final CircleProgressView progressView;
    public final TextView countdownText;

    public RebootDialogViews(View root) {
        super(root);
        progressView = find(R.id.progress);
        countdownText = find(R.id.value);
    }
}
