package viewbinding;

/**
 * The view-binding classes' interface: the binding's root view (getRoot).
 */
public interface RootBinding extends androidx.viewbinding.ViewBinding {
}
