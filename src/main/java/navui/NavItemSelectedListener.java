/*
 * Drawer listener that hands each selection to the navigation controller. Its result tells the
 * drawer whether to show the entry as selected.
 */
package navui;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;

/** A drawer entry opens the destination of the same id. */
public final class NavItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {
    private final NavController navController;

    /**
     * The navigation view argument is not kept.
     */
    public NavItemSelectedListener(NavController navController, NavigationView navView) {
        this.navController = navController;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return NavigationUI.onNavDestinationSelected(item, navController);
    }
}
