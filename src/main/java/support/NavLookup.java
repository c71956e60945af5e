/*
 * Finds the navigation controller of an activity's nav host fragment, which tests use to read the
 * current destination.
 */
package support;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.visunia.romanisch.R;

public final class NavLookup {
    private NavLookup() {
    }

    /** The controller of the activity's nav host, nav_host_fragment. */
    public static NavController findNavController(FragmentActivity activity) {
        // This may only be called once the activity's layout holds nav_host_fragment. A missing
        // fragment gives null here, and a fragment of another type fails the cast.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getNavController();
    }
}
