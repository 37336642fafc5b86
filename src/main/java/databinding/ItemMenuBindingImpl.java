package databinding;

import android.view.View;

import tv.launcher.core.R;

/** Variables enabled (BR 20, dirty bit 0x10) and position (BR 58, dirty bit 0x8). */
public class ItemMenuBindingImpl extends ItemMenuBinding {
    public boolean enabled;
    public int position;

    public ItemMenuBindingImpl(View root) {
        super(root);
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    protected void bind() {
        getRoot().setSelected(enabled);
        getRoot().setTag(R.id.position, position);
    }
}
