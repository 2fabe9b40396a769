package viewbinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Lookups of the view-binding classes.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * The view with this id below rootView (never rootView itself), or null.
     */
    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
