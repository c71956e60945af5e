/*
 * Always answers false to the up fallback, so navigating up is never consumed here.
 */
package callbacks;

import navui.AppBarConfig;

/** The main menu's up fallback: it handles nothing, so the activity's own up behaviour runs. */
public final class Security implements AppBarConfig.UpListener {
    @Override
    public boolean onNavigateUp() {
        return false;
    }
}
