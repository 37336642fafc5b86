package databinding;

import android.view.View;
import android.widget.TextView;

import tv.launcher.core.R;
import settings.SwitchItemInfo;

public class ItemSwitchBinding extends SimpleBinding {
    public final View layoutSwitch;
    private final TextView title;
    private final TextView value;
    private SwitchItemInfo item;
    public ItemSwitchBinding(View root) {
        super(root);
        layoutSwitch = root;
        title = find(R.id.title);
        value = find(R.id.value);
    }

    public void setItem(SwitchItemInfo item) {
        this.item = item;
        changed();
    }

    /** Shows the switch's state on its row; the row's click listener calls it after a toggle. */
    public static void show(View row, SwitchItemInfo item) {
        row.setActivated(item.getChecked());
        text((TextView) row.findViewById(R.id.value), item.getChecked() ? "ON" : "OFF");
    }

    @Override
    protected void bind() {
        if (item != null) {
            text(title, item.getTitle());
            show(layoutSwitch, item);
        }
    }
}
