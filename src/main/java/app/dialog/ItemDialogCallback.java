package app.dialog;

import callbacks.Action1;
import common.Done;
import toast.Toasts;

/** Kind 0: the tile's app isn't installed; says so and closes the dialog. */
public final class ItemDialogCallback implements Action1 {
    public final int kind;
    public final ItemDialog dialog;

    public ItemDialogCallback(int kind, ItemDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object message) {
        Toasts.show(dialog.requireContext(), String.valueOf(message), 0);
        dialog.dismissAllowingStateLoss();
        return Done.INSTANCE;
    }
}
