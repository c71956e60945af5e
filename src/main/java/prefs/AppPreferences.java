/*
 * Opens the app-private preferences file app_preferences once per instance and exposes it
 * directly, so callers read and write the keys themselves.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored settings, such as the consent flag ACCEPTED. */
public final class AppPreferences {
    public final SharedPreferences sharedPreferences;

    public AppPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }
}
