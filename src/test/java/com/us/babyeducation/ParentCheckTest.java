/*
 * Tests the parent-check dialog that guards the full-access purchase. sum() reads the question, a
 * text shaped like "3 + 4", and adds its first and third tokens, giving 7. answer() taps one digit
 * key per digit, then Done, and idles so the posted billing work finishes. Billing errors go to a
 * Recorder that askParent puts on adConfig before the dialog opens. Store and Play services
 * packages are installed per test to choose which way the purchase goes. tearDown clears the
 * static unlocked flag.
 */
package com.us.babyeducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.us.babyeducation.ui.activities.MainMenuAcitivty;
import com.visunia.romanisch.R;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.data.PurchaseRecord;
import app.listeners.MainMenuBillingListener;
import app.purchase.PurchaseRequest;
import purchase.PurchaseConfig;

@RunWith(RobolectricTestRunner.class)
public class ParentCheckTest {
    private final BillingManagerTest.Recorder recorder = new BillingManagerTest.Recorder();

    @After
    public void tearDown() {
        PurchaseConfig.unlocked = false;
    }

    private Dialog askParent(MainMenuAcitivty activity) {
        // The listener must be replaced before the dialog opens, so the purchase that the dialog
        // starts reports to the recorder.
        activity.adConfig.listener = recorder;
        activity.showParentCheck();
        return ShadowDialog.getLatestDialog();
    }

    private static int sum(Dialog dialog) {
        String[] question = ((TextView) dialog.findViewById(R.id.tvQuestion)).getText().toString().split(" ");
        return Integer.parseInt(question[0]) + Integer.parseInt(question[2]);
    }

    private static void answer(Dialog dialog, int number) {
        for (char digit : String.valueOf(number).toCharArray()) {
            int key = RuntimeEnvironment.getApplication().getResources()
                    .getIdentifier("tv" + digit, "id", RuntimeEnvironment.getApplication().getPackageName());
            dialog.findViewById(key).performClick();
        }
        dialog.findViewById(R.id.tvDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWrongSumFailsWithoutAPurchase() {
        Dialog dialog = askParent(MainMenuTest.openMainMenu());
        // One more than the sum is always wrong.
        answer(dialog, sum(dialog) + 1);
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // A wrong answer closes the dialog and starts no purchase, so no billing error arrives.
        assertTrue(recorder.errors.isEmpty());
    }

    @Test
    public void theRightSumLaunchesTheFullAccessPurchaseWhichEndsUnpaid() {
        BillingManagerTest.installStore();
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(services);
        Dialog dialog = askParent(MainMenuTest.openMainMenu());
        answer(dialog, sum(dialog));
        assertFalse(dialog.isShowing());
        // With both packages present, the purchase is launched and ends as cancelled, so the paid
        // categories stay locked.
        assertEquals("User canceled the purchase of baby.education.full.access", recorder.errors.get(0).message);
        assertFalse(PurchaseConfig.unlocked);
    }

    @Test
    public void withoutPlayServicesThePaymentServiceCannotBeReached() {
        // Neither package is installed here, so the right answer ends in the payment-service
        // toast.
        MainMenuAcitivty activity = MainMenuTest.openMainMenu();
        Dialog dialog = askParent(activity);
        answer(dialog, sum(dialog));
        assertEquals(activity.getString(R.string.cant_connect_to_payment_service), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backspaceRemovesADigitAndCloseClosesTheDialog() {
        Dialog dialog = askParent(MainMenuTest.openMainMenu());
        dialog.findViewById(R.id.tv1).performClick();
        dialog.findViewById(R.id.tv2).performClick();
        // Backspace removes only the last digit typed.
        dialog.findViewById(R.id.tvbackspace).performClick();
        assertEquals("1", ((TextView) dialog.findViewById(R.id.tvAnswer)).getText().toString());
        dialog.findViewById(R.id.imgClose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aBoughtFullAccessUnlocksAndDisablesTheUnlockEntry() {
        MainMenuAcitivty activity = MainMenuTest.openMainMenu();
        // Calls the listener directly with an in-app purchase of the full-access id, without any
        // billing flow.
        new MainMenuBillingListener(activity).onPurchasesUpdated(new PurchaseRequest("inapp"),
                List.of(new PurchaseRecord("baby.education.full.access")));
        assertTrue(PurchaseConfig.unlocked);
        // A newly opened menu shows the unlock entry disabled while the flag is set.
        assertFalse(MainMenuTest.openMainMenu().getNavView().getMenu().findItem(R.id.nav_unlock).isEnabled());
    }
}
