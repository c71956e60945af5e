package app.listeners;

import com.us.babyeducation.ui.activities.MainMenuAcitivty;

import java.util.List;
import java.util.Objects;

import t3.e_2;

import app.billing.BillingClientImpl;
import app.billing.PurchaseListener;
import app.model.BillingEvent;
import app.model.ProductRecord;
import app.model.PurchaseRecord;
import app.request.PurchaseRequest;
import app.state.PurchaseState;

public final class MainMenuBillingListener implements PurchaseListener {

    public final MainMenuAcitivty activity;

    public MainMenuBillingListener(MainMenuAcitivty mainMenuAcitivty) {
        this.activity = mainMenuAcitivty;
    }

    @Override
    public void onProductDetailsResponse(List<? extends ProductRecord> list) {
        e_2.A(list, "productDetails");
    }

    @Override
    public void onPurchaseAcknowledged(PurchaseRecord purchaseRecord) {
        e_2.A(purchaseRecord, "purchase");
    }

    @Override
    public void onPurchaseConsumed(PurchaseRecord purchaseRecord) {
        e_2.A(purchaseRecord, "purchase");
    }

    @Override
    public void onPurchasesUpdated(PurchaseRequest purchaseRequest, List<? extends PurchaseRecord> list) {
        e_2.A(purchaseRequest, "productType");
        e_2.A(list, "purchases");
        for (PurchaseRecord purchaseRecord : list) {
            if (purchaseRecord != null) {
                MainMenuAcitivty mainMenuAcitivty = this.activity;
                int i = MainMenuAcitivty.companionMarker;
                Objects.requireNonNull(mainMenuAcitivty);
                if (e_2.h(purchaseRecord.productId, "baby.education.full.access")) {
                    PurchaseState purchaseState = PurchaseState.INSTANCE;
                    PurchaseState.fullAccessPurchased = true;
                }
            }
        }
    }

    @Override
    public void onPurchasesRestored(List<? extends PurchaseRecord> list) {
        e_2.A(list, "purchases");
        for (PurchaseRecord purchaseRecord : list) {
            if (purchaseRecord != null) {
                MainMenuAcitivty mainMenuAcitivty = this.activity;
                int i = MainMenuAcitivty.companionMarker;
                Objects.requireNonNull(mainMenuAcitivty);
                if (e_2.h(purchaseRecord.productId, "baby.education.full.access")) {
                    PurchaseState purchaseState = PurchaseState.INSTANCE;
                    PurchaseState.fullAccessPurchased = true;
                }
            }
        }
    }

    @Override
    public void onError(BillingClientImpl billingConnector, BillingEvent billingEvent) {
        e_2.A(billingConnector, "billingConnector");
    }
}
