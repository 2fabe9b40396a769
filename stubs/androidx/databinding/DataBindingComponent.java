/*
 * Stands in for the androidx data-binding runtime (androidx.databinding:databinding-runtime),
 * which Maven Central does not serve. Only the members the app calls.
 */
package androidx.databinding;

/**
 * Holds the instance binding adapters of a binding. The app has none, so it is only a parameter
 * type: the bindings take null or the default component.
 */
public interface DataBindingComponent {
}
