/*
 * Deferred action that sets the focused flag on a SubPromoteViewHolder's binding. Mode 1 sets it,
 * and mode 0 or any other mode clears it. A null owner or a null binding makes the call a no-op,
 * and every path returns Done.INSTANCE.
 */
package app.manager.ui;

import callbacks.Action0;
import common.Done;
import databinding.SubPromoteItemBinding;

public final class FocusCallTask implements Action0 {
    public final int mode;
    public final SubPromoteViewHolder owner;

    public FocusCallTask(SubPromoteViewHolder owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                if (owner != null) {
                    // The binding comes from getBinding() and is checked for null, so this task
                    // changes nothing when no binding is present yet.
                    SubPromoteItemBinding binding = owner.getBinding();
                    if (binding != null) {
                        binding.setFocused(false);
                    }
                }
                return Done.INSTANCE;
            case 1:
                if (owner == null)
                    return Done.INSTANCE;
                SubPromoteItemBinding binding2 = owner.getBinding();
                if (binding2 != null) {
                    binding2.setFocused(true);
                }
                return Done.INSTANCE;
            default:
                if (owner == null)
                    return Done.INSTANCE;
                SubPromoteItemBinding binding3 = owner.getBinding();
                if (binding3 != null) {
                    binding3.setFocused(false);
                }
                return Done.INSTANCE;
        }
    }
}
