package androidx.databinding;

/**
 * What the data binding compiler would generate for an app without binding adapters that need
 * instances: an empty component. The app's bindings are written by hand, so it is written here.
 */
public interface DataBindingComponent {
}
