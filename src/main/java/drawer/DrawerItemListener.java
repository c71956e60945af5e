/*
 * Drawer listener for the main menu. The activity handles the unlock entry, and the navigation
 * controller handles every other entry.
 */
package drawer;

import android.view.MenuItem;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;
import com.us.babyeducation.ui.activities.MainMenuAcitivty;
import com.visunia.romanisch.R;

/** The main menu's drawer: an entry opens its destination, nav_unlock asks the parent check; the drawer closes. */
public final class DrawerItemListener implements NavigationView.OnNavigationItemSelectedListener {
    private final MainMenuAcitivty activity;
    private final NavController navController;
    private final DrawerLayout drawerLayout;

    public DrawerItemListener(MainMenuAcitivty activity, NavController navController, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.navController = navController;
        this.drawerLayout = drawerLayout;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Starts false, so the unlock entry reports itself as not handled and is not shown as
        // selected.
        boolean handled = false;
        if (item.getItemId() == R.id.nav_unlock) {
            activity.showParentCheck();
        } else {
            // True only when the item's id matches a destination the controller can open.
            handled = NavigationUI.onNavDestinationSelected(item, navController);
        }
        // The drawer closes on every selection, handled or not.
        drawerLayout.closeDrawer(GravityCompat.START);
        return handled;
    }
}
