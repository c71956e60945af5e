/*
 * Tests MainMenuAcitivty: the random colour theme, the consent dialog shown until it is accepted,
 * the consent links to PdfViewer, and drawer navigation. openMainMenu is the shared way other
 * tests open the menu, set up and with the main looper drained. The current destination is read
 * through NavLookup.
 */
package com.us.babyeducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.us.babyeducation.grdp.PdfViewer;
import com.us.babyeducation.ui.activities.MainMenuAcitivty;
import com.visunia.romanisch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import support.NavLookup;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    static MainMenuAcitivty openMainMenu() {
        MainMenuAcitivty activity = Robolectric.buildActivity(MainMenuAcitivty.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int destination(MainMenuAcitivty activity) {
        return NavLookup.findNavController(activity).getCurrentDestination().getId();
    }

    /** Lets the drawer's slide run to its end: Robolectric draws no frames, so the test draws one. */
    private static void settle(DrawerLayout drawer) {
        // Moving the clock on by a second lets the drawer's scheduled animation steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll moves the drawer's settling slide on, which a drawn frame would normally
        // do, and the final idle runs what that posts.
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithARandomColourThemeAndAsksForConsentUntilAccepted() {
        MainMenuAcitivty activity = openMainMenu();
        // Accepts theme resource names c1NoActionbar to c13NoActionbar, since the pattern is c,
        // then 1 to 9 or 10 to 13, then NoActionbar.
        assertTrue(activity.getResources().getResourceEntryName(activity.getThemeResId())
                .matches("c([1-9]|1[0-3])NoActionbar"));
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        consent.findViewById(R.id.btnAccept).performClick();
        assertFalse(consent.isShowing());
        // Accepting stores ACCEPTED as true, and that is what keeps the dialog from returning.
        assertTrue(activity.preferences.sharedPreferences.getBoolean("ACCEPTED", false));
        // After the reset, a null latest dialog proves that the second opening showed none.
        ShadowDialog.reset();
        openMainMenu();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theConsentLinksOpenTheirDocuments() {
        MainMenuAcitivty activity = openMainMenu();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTerms).performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewer.class.getName(), terms.getComponent().getClassName());
        assertEquals(PdfViewer.TERMS_OF_USE, terms.getStringExtra("path"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPrivacy).performClick();
        assertEquals(PdfViewer.PRIVACY_POLICY, shadowOf(activity).getNextStartedActivity().getStringExtra("path"));
    }

    @Test
    public void drawerEntriesOpenTheirDestinationsAndUpOpensTheDrawer() {
        MainMenuAcitivty activity = openMainMenu();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertEquals(R.id.nav_home, destination(activity));
        // At the home destination, Up opens the drawer instead of navigating back, and reports
        // that it handled the event.
        assertTrue(activity.onSupportNavigateUp());
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // The loop ends on nav_home, so the title check after it sees the home title. Each entry
        // navigates, checks its menu item and closes the drawer.
        for (int id : new int[] {R.id.nav_privacy_policy, R.id.nav_products, R.id.nav_home}) {
            activity.getNavView().getMenu().performIdentifierAction(id, 0);
            settle(drawer);
            assertEquals(id, destination(activity));
            assertTrue(activity.getNavView().getMenu().findItem(id).isChecked());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
        assertEquals(activity.getString(R.string.menu_home), activity.getSupportActionBar().getTitle().toString());

        // The unlock entry opens the parent-check dialog instead of a destination.
        activity.getNavView().getMenu().performIdentifierAction(R.id.nav_unlock, 0);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tvQuestion) != null);
    }
}
