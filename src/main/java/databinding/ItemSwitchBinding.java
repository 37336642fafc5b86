package databinding;

import android.view.View;
import android.widget.TextView;

import settings.SwitchItemInfo;
import tv.launcher.core.R;

public class ItemSwitchBinding extends TitleBinding {
    public final View layoutSwitch;
    private SwitchItemInfo item;

    public ItemSwitchBinding(View root) {
        super(root);
        layoutSwitch = root;
    }

    public void setItem(SwitchItemInfo item) {
        this.item = item;
        show(item.getTitle());
    }

    /** Shows the switch's state on its row; the row's click listener calls it after a toggle. */
    public static void show(View row, SwitchItemInfo item) {
        row.setActivated(item.getChecked());
        text((TextView) row.findViewById(R.id.value), item.getChecked() ? "ON" : "OFF");
    }

    @Override
    protected void bind() {
        super.bind();
        show(layoutSwitch, item);
    }
}
