/*
 * Tests the SplashScreen launch. startSplash builds the splash, drains the main looper, checks
 * that the splash finishes and starts exactly one activity, and returns that intent. Each test
 * sets up one situation and expects the main menu to open: nothing owned, an owned purchase with
 * the given signature, no store at all, and a data file that cannot be opened, which the splash
 * must delete and rebuild.
 */
package com.us.babyeducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import com.us.babyeducation.ui.activities.MainMenuAcitivty;
import com.us.babyeducation.ui.activities.SplashScreen;

import io.realm.Realm;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import model.LearningItem;
import purchase.PurchaseConfig;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private static Intent startSplash() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        // A second null read proves the splash started only one activity.
        assertNull(shadowOf(splash).getNextStartedActivity());
        return next;
    }

    @Test
    public void theSplashOpensTheMainMenuLockedWhenNothingIsOwned() {
        BillingManagerTest.installStore();
        PurchaseConfig.unlocked = false;
        assertEquals(MainMenuAcitivty.class.getName(), startSplash().getComponent().getClassName());
        // Nothing owned leaves the paid categories locked.
        assertFalse(PurchaseConfig.unlocked);
    }

    @Test
    public void anOwnedPurchaseWithABadSignatureOpensTheMainMenuOnceAndStaysLocked() throws Exception {
        BillingManagerTest.installStore();
        // Registers an owned full-access purchase with this token and signature string. The test
        // expects the app to stay locked anyway.
        BillingClient.addOwnedPurchase(new Purchase("{\"productId\":\"" + BillingManagerTest.FULL_ACCESS
                + "\",\"purchaseToken\":\"token-1\"}", "bm90IGEgc2lnbmF0dXJl"));
        PurchaseConfig.unlocked = false;
        try {
            assertEquals(MainMenuAcitivty.class.getName(), startSplash().getComponent().getClassName());
            assertFalse(PurchaseConfig.unlocked);
        } finally {
            // The owned purchase is static, so it is cleared even if an assertion fails, to keep
            // it out of other tests.
            BillingClient.clearOwnedPurchases();
        }
    }

    @Test
    public void aBillingErrorAlsoOpensTheMainMenu() {
        // No store is installed, so billing fails, yet the splash still moves on to the main menu.
        assertEquals(MainMenuAcitivty.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void theSplashDeletesADataFileThatCannotBeOpened() throws Exception {
        File data = new File(RuntimeEnvironment.getApplication().getFilesDir(), "default.realm");
        // Puts text where the default Realm file is expected.
        Files.writeString(data.toPath(), "not data");
        startSplash();
        assertFalse(data.exists());
        // The rebuilt data holds 4 distinct categories, as many as the main menu grid shows.
        assertEquals(4, Realm.getDefaultInstance().where(LearningItem.class).distinct("categoryName").findAll().size());
    }
}
