/*
 * Searches a view tree for one id while skipping the root, so a root that has the same id is never
 * returned.
 */
package util;

import android.view.View;
import android.view.ViewGroup;

/** Looks up the views that the screens bind by hand. */
public final class Views {
    public static Views instance;

    /** The view with this id below the root (the root itself not included), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        // A root that is not a group has no children, so the result is null.
        if (rootView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) rootView;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each child's findViewById checks that child and then its own subtree, so the
                // first match in child order wins. The unchecked cast fails only at the caller, if
                // the view found is of another type.
                View found = group.getChildAt(i).findViewById(id);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }
}
