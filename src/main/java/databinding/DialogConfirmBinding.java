/*
 * Views of the confirm dialog, each looked up once: the title, the message, and the confirm and
 * cancel buttons. The message view is found under id value, not message.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import tv.launcher.core.R;

public class DialogConfirmBinding extends SimpleBinding {
    public final TextView title;
    public final TextView message;
    public final Button confirm;
    public final Button cancel;

    public DialogConfirmBinding(View root) {
        super(root);
        title = find(R.id.title);
        message = find(R.id.value);
        confirm = find(R.id.confirm);
        cancel = find(R.id.cancel);
    }
}
