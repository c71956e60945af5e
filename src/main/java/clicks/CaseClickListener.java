/*
 * Click listener for the main menu's consent dialog. Every kind other than 2 does nothing.
 */
package clicks;

import android.view.View;

import com.us.babyeducation.ui.activities.MainMenuAcitivty;

/** Kind 2 stores the consent (ACCEPTED) and closes the consent dialog. */
public final class CaseClickListener implements View.OnClickListener {
    public final MainMenuAcitivty activity;
    public final int kind;

    public CaseClickListener(MainMenuAcitivty activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            // apply writes to disk in the background, but the flag is already set in memory before
            // the dialog closes.
            activity.preferences.sharedPreferences.edit().putBoolean("ACCEPTED", true).apply();
            activity.gdprDialog.dismiss();
        }
    }
}
