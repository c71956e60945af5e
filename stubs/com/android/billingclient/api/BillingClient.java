// Stand-in for the billing library's BillingClient: the billing service is not served here, and it is not
// rebuilt. It answers as the store would for a user who has paid nothing. It reaches the service only when
// the store app (com.android.vending) is installed on the device; then it connects, gives details for the
// product ids asked for, owns nothing unless a test's own call adds a purchase, and every purchase flow it
// launches ends unpaid (the user cancelled).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int DEVELOPER_ERROR = 5;
    public static final int ERROR = 6;

    static final List<Purchase> ownedPurchases = new ArrayList<>();

    private final Context context;
    private final PurchasesUpdatedListener purchasesListener;
    private boolean ready;

    public BillingClient(Context context, PurchasesUpdatedListener purchasesListener) {
        this.context = context.getApplicationContext();
        this.purchasesListener = purchasesListener;
    }

    /** Only for a test: the store records this purchase as owned by the user. */
    public static void addOwnedPurchase(Purchase purchase) {
        ownedPurchases.add(purchase);
    }

    public static void clearOwnedPurchases() {
        ownedPurchases.clear();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(StateListener listener) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(OK, ""));
        } catch (PackageManager.NameNotFoundException e) {
            listener.onBillingSetupFinished(new BillingResult(BILLING_UNAVAILABLE, "Billing service unavailable on device."));
        }
    }

    public void queryProductDetails(List<QueryProductDetailsParams.Product> products, ProductDetailsListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : products) {
            // Every id asked for gets details with the fixed price CHF 4.00 and no subscription
            // offers, even for type subs. The library's service returns only products the store
            // lists for the app, and it gives subscriptions their offers.
            details.add(new ProductDetails(product.a, product.b, context.getPackageName(),
                    new ProductDetails.OneTimePurchaseOfferDetails("CHF 4.00"), null));
        }
        listener.onProductDetailsResponse(result(), details);
    }

    public void queryPurchases(PurchasesListener listener) {
        listener.onPurchasesResponse(result(), ready ? new ArrayList<>(ownedPurchases) : new ArrayList<>());
    }

    /** Acknowledges and consumes alike: a known token gives OK. */
    public void confirmPurchase(String purchaseToken, boolean consume, ResultListener listener) {
        for (Purchase purchase : ownedPurchases) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                // Acknowledging leaves the stored purchase unchanged, so a later queryPurchases
                // still shows isAcknowledged as its JSON had it, while the store marks an
                // acknowledged purchase as acknowledged.
                if (consume) {
                    ownedPurchases.remove(purchase);
                }
                listener.onResult(result());
                return;
            }
        }
        listener.onResult(ready ? new BillingResult(DEVELOPER_ERROR, "Unknown purchase token") : result());
    }

    /** Launches the purchase flow; the user leaves it without paying. */
    public BillingResult e(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result();
        }
        String productId = ((BillingFlowParams.ProductDetailsParams) params.e.get(0)).a.productId;
        new Handler(Looper.getMainLooper()).post(() -> purchasesListener.onPurchasesUpdated(
                new BillingResult(USER_CANCELED, "User canceled the purchase of " + productId), null));
        return result();
    }

    private BillingResult result() {
        return ready ? new BillingResult(OK, "") : new BillingResult(ERROR, "Service connection is disconnected.");
    }

    public interface StateListener {
        void onBillingSetupFinished(BillingResult result);
    }

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
    }

    public interface ProductDetailsListener {
        void onProductDetailsResponse(BillingResult result, List<ProductDetails> details);
    }

    public interface PurchasesListener {
        void onPurchasesResponse(BillingResult result, List<Purchase> purchases);
    }

    public interface ResultListener {
        void onResult(BillingResult result);
    }
}
