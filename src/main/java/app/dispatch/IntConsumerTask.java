/*
 * Deferred one-argument action that pushes an item position into a row holder's binding. The mode
 * fixed at construction picks the holder type. Mode 0 is a BindingDelegate, 1 a PromoteViewHolder,
 * 2 a SubPromoteViewHolder and 3 an AppCardViewHolder. Mode 4 is an AppGridItemBinding held by a
 * BaseDBViewHolder, and any other mode an AppListItemBinding. The unboxed position is passed on
 * unchanged, and Done.INSTANCE is returned.
 */
package app.dispatch;

import app.manager.ui.SubPromoteViewHolder;

import callbacks.Action1;
import cards.AppCardViewHolder;
import com.tv.base.ui.leanback.BaseDBViewHolder;
import common.Done;
import databinding.AppGridItemBinding;
import databinding.AppListItemBinding;
import promote.PromoteViewHolder;

public final class IntConsumerTask implements Action1 {
    public final int mode;
    public final androidx.leanback.widget.Presenter.ViewHolder viewHolder;
    
    public IntConsumerTask(androidx.leanback.widget.Presenter.ViewHolder viewHolder, int mode) {
        this.mode = mode;
        this.viewHolder = viewHolder;
    }
    
    @Override
    public Object invoke(Object position) {
        // The argument must be a non-null Integer. A mode that does not match the holder's type
        // throws ClassCastException.
        int intValue = ((Integer) position).intValue();
        switch (this.mode) {
            case 0:
                ((BindingDelegate) viewHolder).setPosition(intValue);
                return Done.INSTANCE;
            // Here the binding is used without a null check, so it must already be set when this
            // runs.
            case 1:
                ((PromoteViewHolder) viewHolder).binding.setPosition(intValue);
                return Done.INSTANCE;
            case 2:
                ((SubPromoteViewHolder) viewHolder).binding.setPosition(intValue);
                return Done.INSTANCE;
            case 3:
                ((AppCardViewHolder) viewHolder).binding.setPosition(intValue);
                return Done.INSTANCE;
            case 4:
                ((AppGridItemBinding) ((BaseDBViewHolder) viewHolder).binding).setPosition(intValue);
                return Done.INSTANCE;
            // Modes 5 and above, and negative modes, all fall here.
            default:
                ((AppListItemBinding) ((BaseDBViewHolder) viewHolder).binding).setPosition(intValue);
                return Done.INSTANCE;
        }
    }
}
