package app.listeners;

import android.content.Intent;

import com.us.babyeducation.ui.activities.MainMenuAcitivty;
import com.us.babyeducation.ui.activities.SplashScreen;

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

public final class SplashBillingListener implements PurchaseListener {

    public final SplashScreen screen;

    public SplashBillingListener(SplashScreen splashScreen) {
        this.screen = splashScreen;
    }

    @Override
    public void onPurchasesUpdated(PurchaseRequest purchaseRequest, List<? extends PurchaseRecord> list) {
        e_2.A(purchaseRequest, "productType");
        e_2.A(list, "purchases");
        for (PurchaseRecord purchaseRecord : list) {
            if (purchaseRecord != null) {
                SplashScreen splashScreen = this.screen;
                int i = SplashScreen.companionMarker;
                Objects.requireNonNull(splashScreen);
                if (e_2.h(purchaseRecord.productId, "baby.education.full.access")) {
                    PurchaseState purchaseState = PurchaseState.INSTANCE;
                    PurchaseState.fullAccessPurchased = true;
                }
            }
        }
        SplashScreen splashScreen2 = this.screen;
        int i2 = SplashScreen.companionMarker;
        Objects.requireNonNull(splashScreen2);
        splashScreen2.startActivity(new Intent(splashScreen2, MainMenuAcitivty.class));
        splashScreen2.finish();
    }

    @Override
    public void onError(BillingClientImpl billingConnector, BillingEvent billingEvent) {
        e_2.A(billingConnector, "billingConnector");
        SplashScreen splashScreen = this.screen;
        int i = SplashScreen.companionMarker;
        Objects.requireNonNull(splashScreen);
        splashScreen.startActivity(new Intent(splashScreen, MainMenuAcitivty.class));
        splashScreen.finish();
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
    public void onPurchasesRestored(List<? extends PurchaseRecord> list) {
        e_2.A(list, "purchases");
    }
}
