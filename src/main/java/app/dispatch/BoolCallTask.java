/*
 * Deferred action that sets a focus or enabled flag on one kind of list-row holder, chosen by
 * mode. The mode picks both the cast applied to viewHolder and the flag value. Modes 0-2 call
 * setEnabled on a BindingDelegate. Modes 3-5 set focused on a PromoteViewHolder's binding, 6-8 on
 * a SubPromoteViewHolder's binding, 9-11 on an AppCardViewHolder's binding and 12-14 on an
 * AppGridItemBinding. Mode 15 and every other mode act on an AppListItemBinding. In each group of
 * three, the middle mode sets true and the other two set false.
 */
package app.dispatch;

import app.manager.ui.SubPromoteViewHolder;

import callbacks.Action0;
import cards.AppCardViewHolder;
import com.tv.base.ui.leanback.BaseDBViewHolder;
import common.Done;
import databinding.AppGridItemBinding;
import databinding.AppListItemBinding;
import databinding.PromoteItemBinding;
import promote.PromoteViewHolder;

public final class BoolCallTask implements Action0 {
    /**
     * Fixed per instance and must match the runtime type of viewHolder; otherwise the cast in
     * invoke throws ClassCastException.
     */
    public final int mode;
    public final androidx.leanback.widget.Presenter.ViewHolder viewHolder;

    public BoolCallTask(androidx.leanback.widget.Presenter.ViewHolder viewHolder, int mode) {
        this.mode = mode;
        this.viewHolder = viewHolder;
    }

    @Override
    public final Object invoke() {
        // Example: a PromoteViewHolder task built with mode 4 marks its binding focused, while the
        // same holder with mode 3 or 5 clears it. Every branch returns Done.INSTANCE.
        switch (this.mode) {
            case 0:
				((BindingDelegate) viewHolder).setEnabled(false);
                return Done.INSTANCE;
            case 1:
				((BindingDelegate) viewHolder).setEnabled(true);
                return Done.INSTANCE;
            case 2:
				((BindingDelegate) viewHolder).setEnabled(false);
                return Done.INSTANCE;
            case 3: {
                // Only the PromoteViewHolder branches check the binding for null. With a null
                // binding, modes 3-5 change nothing but still return Done.
                PromoteItemBinding binding = ((PromoteViewHolder) viewHolder).binding;
                if (binding != null) {
                    binding.setFocused(false);
                }
                return Done.INSTANCE;
            }
            case 4: {
                PromoteItemBinding binding = ((PromoteViewHolder) viewHolder).binding;
                if (binding != null) {
                    binding.setFocused(true);
                }
                return Done.INSTANCE;
            }
            case 5: {
                PromoteItemBinding binding = ((PromoteViewHolder) viewHolder).binding;
                if (binding != null) {
                    binding.setFocused(false);
                }
                return Done.INSTANCE;
            }
            case 6:
				((SubPromoteViewHolder) viewHolder).binding.setFocused(false);
                return Done.INSTANCE;
            case 7:
				((SubPromoteViewHolder) viewHolder).binding.setFocused(true);
                return Done.INSTANCE;
            case 8:
				((SubPromoteViewHolder) viewHolder).binding.setFocused(false);
                return Done.INSTANCE;
            case 9:
				((AppCardViewHolder) viewHolder).binding.setFocused(false);
                return Done.INSTANCE;
            case 10:
				((AppCardViewHolder) viewHolder).binding.setFocused(true);
                return Done.INSTANCE;
            case 11:
				((AppCardViewHolder) viewHolder).binding.setFocused(false);
                return Done.INSTANCE;
            case 12:
				((AppGridItemBinding) ((BaseDBViewHolder) viewHolder).binding).setFocused(false);
                return Done.INSTANCE;
            case 13:
				((AppGridItemBinding) ((BaseDBViewHolder) viewHolder).binding).setFocused(true);
                return Done.INSTANCE;
            case 14:
				((AppGridItemBinding) ((BaseDBViewHolder) viewHolder).binding).setFocused(false);
                return Done.INSTANCE;
            case 15:
				((AppListItemBinding) ((BaseDBViewHolder) viewHolder).binding).setFocused(false);
                return Done.INSTANCE;
            case 16:
				((AppListItemBinding) ((BaseDBViewHolder) viewHolder).binding).setFocused(true);
                return Done.INSTANCE;
            // Reached by 17 and any other unlisted value, negatives included, and clears the
            // list-item focus flag.
            default:
				((AppListItemBinding) ((BaseDBViewHolder) viewHolder).binding).setFocused(false);
                return Done.INSTANCE;
        }
    }
}
