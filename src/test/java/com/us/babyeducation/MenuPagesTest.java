/*
 * Tests the two drawer pages. The privacy page shows the version text and starts an intent for
 * each link, and the products page opens a product's store page from either its name or its
 * picture. openFromDrawer opens the menu and picks a drawer entry. click taps a view and returns
 * the next started intent, or null if the tap started nothing.
 */
package com.us.babyeducation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.us.babyeducation.grdp.PdfViewer;
import com.us.babyeducation.ui.activities.MainMenuAcitivty;
import com.visunia.romanisch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuPagesTest {
    private static MainMenuAcitivty openFromDrawer(int entry) {
        MainMenuAcitivty activity = MainMenuTest.openMainMenu();
        activity.getNavView().getMenu().performIdentifierAction(entry, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent click(MainMenuAcitivty activity, int view) {
        activity.findViewById(view).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void thePrivacyPageShowsTheVersionAndOpensItsLinks() {
        MainMenuAcitivty activity = openFromDrawer(R.id.nav_privacy_policy);
        assertEquals("Version 2.2.0 c01", ((TextView) activity.findViewById(R.id.tvAppVersion)).getText().toString());

        // The email intent arrives wrapped in a chooser, so the mailto intent is read from
        // EXTRA_INTENT.
        Intent email = click(activity, R.id.tvEmail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(Uri.parse("mailto:" + activity.getString(R.string.email_address)), email.getData());
        Intent website = click(activity, R.id.tvWebsite);
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.website)), website.getData());
        // Terms of use and privacy policy both open PdfViewer, told apart by the path extra.
        assertEquals(PdfViewer.TERMS_OF_USE, click(activity, R.id.tvTermsOfUse).getStringExtra("path"));
        assertEquals(PdfViewer.PRIVACY_POLICY, click(activity, R.id.tvPrivacyPolicy).getStringExtra("path"));
    }

    @Test
    public void theProductsPageOpensTheStorePageOfANameOrPicture() {
        MainMenuAcitivty activity = openFromDrawer(R.id.nav_products);
        // The last of the 14 products shows its name from resources.
        assertEquals(activity.getString(R.string.product_14_name),
                ((TextView) activity.findViewById(R.id.txt14ProductName)).getText().toString());

        Uri first = click(activity, R.id.txt1ProductName).getData();
        assertEquals(Uri.parse("market://details?id=" + activity.getString(R.string.playstore_1_app_id)), first);
        Uri last = click(activity, R.id.img14Product).getData();
        assertEquals(Uri.parse("market://details?id=" + activity.getString(R.string.playstore_14_app_id)), last);
    }
}
