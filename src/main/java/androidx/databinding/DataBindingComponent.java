package androidx.databinding;

/**
 * The component bindings are created with. The app's binding adapters are static methods, so it
 * declares none.
 */
public interface DataBindingComponent {
}
