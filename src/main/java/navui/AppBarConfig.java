/*
 * Immutable settings shared by the app bar listeners. ActionBarDestinationListener reads
 * topLevelIds to choose between the drawer icon and the up icon.
 */
package navui;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Set;

/** How the app bar treats the destinations: top-level ones show the drawer button instead of up. */
public final class AppBarConfig {
    /**
     * Holds destination ids. contains compares them by value, so a boxed int id matches.
     */
    public final Set<Integer> topLevelIds;
    public final DrawerLayout drawerLayout;
    /** Asked when navigating up finds nothing to go back to. */
    public final UpListener fallback;

    /** Nothing reads the fourth argument. */
    public AppBarConfig(Set<Integer> topLevelIds, DrawerLayout drawerLayout, UpListener fallback, Object unused) {
        this.topLevelIds = topLevelIds;
        this.drawerLayout = drawerLayout;
        this.fallback = fallback;
    }

    public interface UpListener {
        boolean onNavigateUp();
    }
}
