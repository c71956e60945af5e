/*
 * Destination listener that keeps the drawer's checked entry in step with the controller, matching
 * entries to destinations by id.
 */
package navui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;

/** Checks the drawer entry of the current destination; stops listening once the drawer is gone. */
public final class NavViewDestinationListener implements NavController.OnDestinationChangedListener {
    /**
     * Held weakly, so the controller's reference to this listener does not keep a destroyed drawer
     * alive.
     */
    private final WeakReference<NavigationView> navViewReference;
    private final NavController navController;

    public NavViewDestinationListener(WeakReference<NavigationView> navViewReference, NavController navController) {
        this.navViewReference = navViewReference;
        this.navController = navController;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        NavigationView navView = navViewReference.get();
        if (navView == null) {
            // On the first change after the drawer is gone, the listener removes itself, which
            // stops further calls.
            navController.removeOnDestinationChangedListener(this);
            return;
        }
        Menu menu = navView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Every entry is set, so the previous one is unchecked; with no matching id, no entry
            // stays checked. Only top-level entries are scanned, not submenus.
            item.setChecked(item.getItemId() == destination.getId());
        }
    }
}
