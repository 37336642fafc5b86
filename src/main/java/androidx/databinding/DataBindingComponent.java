package androidx.databinding;

/** What a data binding compiler generates for the binding adapters of instances; this project has none. */
public interface DataBindingComponent {
}
