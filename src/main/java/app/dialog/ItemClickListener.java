package app.dialog;

import android.view.View;

import databinding.ItemSwitchBinding;
import launcher.tv.home.data.kv.TvHomeConfig;
import settings.SwitchItemInfo;

/** Kind 16: a switch row's click toggles its setting, saves it and shows the new state. */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object item;

    public ItemClickListener(int kind, Object item) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (kind == 16) {
            SwitchItemInfo info = (SwitchItemInfo) item;
            info.setChecked(!info.getChecked());
            TvHomeConfig.INSTANCE.setBoolean(info.getKey(), info.getChecked());
            ItemSwitchBinding.show(view, info);
        }
    }
}
