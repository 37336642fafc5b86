/*
 * Adapts BindingDelegate to the settings-item binding. The binding handed to the constructor must
 * be an ItemSettingBindingImpl, since both setters cast to it and would throw ClassCastException
 * otherwise. requestRebind schedules the views to refresh on a later frame rather than updating
 * them at once.
 */
package app.dispatch;

import databinding.ItemSettingBinding;
import databinding.ItemSettingBindingImpl;

public final class SettingBindingDelegate extends BindingDelegate {
    public SettingBindingDelegate(ItemSettingBinding itemSettingBinding) {
        super(itemSettingBinding);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        ItemSettingBindingImpl binding = (ItemSettingBindingImpl) this.binding;
        binding.enabled = enabled;
        synchronized (binding) {
            // Each setter stores its value, sets its own dirty bit (0x10 for enabled, 8 for
            // position), then notifies and calls requestRebind().
            binding.mDirtyFlags |= 0x10L;
        }
        binding.notifyPropertyChanged(20);
        binding.requestRebind();
    }

    @Override
    public final void setPosition(int position) {
        ItemSettingBindingImpl binding = (ItemSettingBindingImpl) this.binding;
        binding.position = position;
        synchronized (binding) {
            binding.mDirtyFlags |= 8L;
        }
        binding.notifyPropertyChanged(58);
        binding.requestRebind();
    }
}
