/*
 * Receives billing callbacks on the main menu and acts only on purchase lists. When an updated or
 * restored list holds a record whose productId is the full-access product, it sets the static
 * PurchaseConfig.unlocked to true. This class never sets the flag back to false, and its other
 * callbacks only null-check their arguments.
 */
package app.listeners;

import com.us.babyeducation.ui.activities.MainMenuAcitivty;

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

public final class MainMenuBillingListener implements PurchaseListener {

    public final MainMenuAcitivty activity;

    public MainMenuBillingListener(MainMenuAcitivty mainMenuAcitivty) {
        this.activity = mainMenuAcitivty;
    }

    @Override
    public void onProductDetailsResponse(List<? extends ProductRecord> list) {
        // Product details are accepted and ignored; only the null check runs.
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
    public void onPurchasesUpdated(PurchaseRequest purchaseRequest, List<? extends PurchaseRecord> list) {
        Intrinsics.checkNotNullParameter(purchaseRequest, "productType");
        Intrinsics.checkNotNullParameter(list, "purchases");
        // Null entries are skipped. Intrinsics.areEqual tolerates a null productId, which simply
        // fails to match. A non-null record reaches requireNonNull on the activity, which throws
        // NullPointerException if it was constructed with null.
        for (PurchaseRecord purchaseRecord : list) {
            if (purchaseRecord != null) {
                MainMenuAcitivty mainMenuAcitivty = this.activity;
                Objects.requireNonNull(mainMenuAcitivty);
                if (Intrinsics.areEqual(purchaseRecord.productId, "baby.education.full.access")) {
                    PurchaseConfig.unlocked = true;
                }
            }
        }
    }

    @Override
    public void onPurchasesRestored(List<? extends PurchaseRecord> list) {
        Intrinsics.checkNotNullParameter(list, "purchases");
        // Restored purchases follow the same rule as updated ones. A list with several matching
        // records just sets the flag more than once.
        for (PurchaseRecord purchaseRecord : list) {
            if (purchaseRecord != null) {
                MainMenuAcitivty mainMenuAcitivty = this.activity;
                Objects.requireNonNull(mainMenuAcitivty);
                if (Intrinsics.areEqual(purchaseRecord.productId, "baby.education.full.access")) {
                    PurchaseConfig.unlocked = true;
                }
            }
        }
    }

    @Override
    public void onError(BillingManager billingConnector, BillingEvent billingEvent) {
        // Only billingConnector is null-checked. billingEvent is neither checked nor read, and no
        // flag changes on error.
        Intrinsics.checkNotNullParameter(billingConnector, "billingConnector");
    }
}
