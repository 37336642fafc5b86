package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import util.Utils;

/**
 * The part that every binding of this project shares, written by hand where a data binding
 * compiler would generate it: a setter stores its value and asks for a rebind, and the next frame
 * (or executePendingBindings) writes the values into the views.
 */
public abstract class SimpleBinding extends ViewDataBinding {
    public long mDirtyFlags = 1L;

    protected SimpleBinding(View root) {
        super((Object) null, root, 0);
        setRootTag(root);
    }

    protected final <T extends View> T find(int id) {
        return getRoot().findViewById(id);
    }

    protected final void changed() {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    protected static void text(TextView view, CharSequence text) {
        Utils.setTextIfChanged(view, text);
    }

    /** Writes the current values into the views. */
    protected void bind() {
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        bind();
    }

    @Override
    public void invalidateAll() {
        changed();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
