package app.dispatch;

public abstract class BindingDelegate extends androidx.leanback.widget.z0_2 {
    public final androidx.databinding.x_2 binding;

    public abstract void setEnabled(boolean z);

    public abstract void setPosition(int i);

    public BindingDelegate(androidx.databinding.x_2 viewBinding) {
        // The superclass receives viewBinding.d_201. The binding is kept for the subclasses'
        // setters.
        super(viewBinding.d_201);
        this.binding = viewBinding;
    }
}
