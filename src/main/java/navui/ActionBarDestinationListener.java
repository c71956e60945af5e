/*
 * Listener that updates an activity's support action bar on each destination change. It uses the
 * configuration's top-level ids to choose the state of the bar's button.
 */
package navui;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/** The action bar's title follows the destination's label; its button is the drawer's on a top-level one, else up. */
public final class ActionBarDestinationListener implements NavController.OnDestinationChangedListener {
    private final AppCompatActivity activity;
    private final AppBarConfig configuration;
    /**
     * Created on the first change and reused afterwards, so each change only moves its progress.
     */
    private DrawerArrowDrawable icon;

    public ActionBarDestinationListener(AppCompatActivity activity, AppBarConfig configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        ActionBar actionBar = activity.getSupportActionBar();
        // Without a support action bar, the change is ignored.
        if (actionBar == null) {
            return;
        }
        // A destination without a label keeps the previous title.
        if (destination.getLabel() != null) {
            actionBar.setTitle(destination.getLabel());
        }
        if (icon == null) {
            // Built from the bar's themed context, so it follows the bar's theme.
            icon = new DrawerArrowDrawable(actionBar.getThemedContext());
        }
        // progress 0 draws the drawer's three bars, 1 the up arrow
        icon.setProgress(configuration.topLevelIds.contains(destination.getId()) ? 0f : 1f);
        actionBar.setHomeAsUpIndicator(icon);
        // Enabled on every destination, so the button also shows on top-level ones, as the drawer
        // button.
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
}
