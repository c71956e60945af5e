/*
 * Decides when the splash screen hands over to the main menu, based on billing callbacks. Both an
 * update of purchases and an error start MainMenuAcitivty and finish the splash, so it is left
 * whichever way the billing check ends. On an update, any record for the full-access product first
 * sets PurchaseConfig.unlocked. Restored purchases are only null-checked here and unlock nothing.
 */
package app.listeners;

import android.content.Intent;

import com.us.babyeducation.ui.activities.MainMenuAcitivty;
import com.us.babyeducation.ui.activities.SplashScreen;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.billing.BillingManager;
import app.billing.PurchaseListener;
import app.data.BillingEvent;
import app.data.ProductRecord;
import app.data.PurchaseRecord;
import app.purchase.PurchaseRequest;
import purchase.PurchaseConfig;

public final class SplashBillingListener implements PurchaseListener {

    public final SplashScreen screen;

    public SplashBillingListener(SplashScreen splashScreen) {
        this.screen = splashScreen;
    }

    @Override
    public void onPurchasesUpdated(PurchaseRequest purchaseRequest, List<? extends PurchaseRecord> list) {
        Intrinsics.checkNotNullParameter(purchaseRequest, "productType");
        Intrinsics.checkNotNullParameter(list, "purchases");
        // Null records are skipped, and a record with a null productId fails areEqual without
        // throwing. The flag is set before navigation, so the main menu sees it on start.
        for (PurchaseRecord purchaseRecord : list) {
            if (purchaseRecord != null) {
                SplashScreen splashScreen = this.screen;
                Objects.requireNonNull(splashScreen);
                if (Intrinsics.areEqual(purchaseRecord.productId, "baby.education.full.access")) {
                    PurchaseConfig.unlocked = true;
                }
            }
        }
        // This runs after the loop even for an empty list, so an update with no purchases still
        // moves on to the main menu.
        SplashScreen splashScreen2 = this.screen;
        Objects.requireNonNull(splashScreen2);
        splashScreen2.startActivity(new Intent(splashScreen2, MainMenuAcitivty.class));
        splashScreen2.finish();
    }

    /**
     * billingEvent is not read. Any error leaves the splash the same way an update does, with
     * unlocked left untouched.
     */
    @Override
    public void onError(BillingManager billingConnector, BillingEvent billingEvent) {
        Intrinsics.checkNotNullParameter(billingConnector, "billingConnector");
        SplashScreen splashScreen = this.screen;
        Objects.requireNonNull(splashScreen);
        splashScreen.startActivity(new Intent(splashScreen, MainMenuAcitivty.class));
        splashScreen.finish();
    }

    @Override
    public void onProductDetailsResponse(List<? extends ProductRecord> list) {
        Intrinsics.checkNotNullParameter(list, "productDetails");
    }

    @Override
    public void onPurchaseAcknowledged(PurchaseRecord purchaseRecord) {
        Intrinsics.checkNotNullParameter(purchaseRecord, "purchase");
    }

    @Override
    public void onPurchaseConsumed(PurchaseRecord purchaseRecord) {
        Intrinsics.checkNotNullParameter(purchaseRecord, "purchase");
    }

    @Override
    public void onPurchasesRestored(List<? extends PurchaseRecord> list) {
        // Restored purchases only get the null check, unlike onPurchasesUpdated.
        Intrinsics.checkNotNullParameter(list, "purchases");
    }
}
