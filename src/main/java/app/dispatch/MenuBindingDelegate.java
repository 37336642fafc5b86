/*
 * Pushes enabled and position values into a generated menu-item binding. Each setter stores the
 * value on ItemMenuBindingImpl, marks its dirty bit, notifies observers and asks for a rebind. The
 * binding given to the constructor must be an ItemMenuBindingImpl, or both setters throw on the
 * cast.
 */
package app.dispatch;

import databinding.ItemMenuBinding;
import databinding.ItemMenuBindingImpl;

public final class MenuBindingDelegate extends BindingDelegate {
    public MenuBindingDelegate(ItemMenuBinding itemMenuBinding) {
        super(itemMenuBinding);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        ItemMenuBindingImpl binding = (ItemMenuBindingImpl) this.binding;
        binding.enabled = enabled;
        // Uses the same dirty bits and notify ids as SettingBindingDelegate.
        synchronized (binding) {
            // The dirty flags are changed under the binding's own monitor, the same lock the
            // generated binding code uses for them.
            binding.mDirtyFlags |= 0x10L;
        }
        binding.notifyPropertyChanged(20);
        binding.requestRebind();
    }

    @Override
    public final void setPosition(int position) {
        ItemMenuBindingImpl binding = (ItemMenuBindingImpl) this.binding;
        binding.position = position;
        synchronized (binding) {
            binding.mDirtyFlags |= 8L;
        }
        binding.notifyPropertyChanged(58);
        binding.requestRebind();
    }
}
