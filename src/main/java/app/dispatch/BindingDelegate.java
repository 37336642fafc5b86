package app.dispatch;

public abstract class BindingDelegate extends androidx.leanback.widget.Presenter.ViewHolder {
    public final androidx.databinding.ViewDataBinding binding;

    public abstract void setEnabled(boolean enabled);

    public abstract void setPosition(int position);

    public BindingDelegate(androidx.databinding.ViewDataBinding viewBinding) {
        // The superclass receives viewBinding.getRoot(). The binding is kept for the subclasses'
        // setters.
        super(viewBinding.getRoot());
        this.binding = viewBinding;
    }
}
