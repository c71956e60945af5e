/*
 * Wraps a BillingClient and sends every outcome to the main thread through post, whatever thread
 * the client calls back on. connect must be called first: it creates the client and, once
 * connected, queries products and then purchases. Purchases from that query and from live updates
 * both pass through grant and reach the listener as an update, while resume reports them as a
 * restore. Failures travel as small task objects, each tagged with a case number.
 */
package app.billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import app.data.ProductRecord;
import app.data.PurchaseRecord;
import app.purchase.PurchaseRequest;

/**
 * The app's billing manager. It connects to the billing service, fetches the details of the products in
 * nonConsumableIds, restores the owned purchases and takes purchase updates, grants only purchases whose
 * signature checks out against publicKey, acknowledges or consumes them as configured, and tells the
 * listener of each result and failure on the main thread.
 */
public final class BillingManager {
    public static final String IN_APP = "inapp";

    /**
     * Must be set before connect: the posted lambdas call it without a null check.
     */
    public PurchaseListener listener;
    /** The app's Base64 public key from the store; without it no purchase passes the signature check. */
    public String publicKey;
    public BillingClient billingClient;
    /**
     * Replaced, never appended to, by each successful product query, on the main thread.
     */
    public List<ProductRecord> fetchedProducts = new ArrayList<>();
    /**
     * Ids queried for details and treated as non-consumable in grant; every other purchased id
     * counts as consumable. Must be filled before connect.
     */
    public List<String> nonConsumableIds = new ArrayList<>();
    public boolean autoAcknowledge;
    public boolean autoConsume;
    public boolean loggingEnabled;

    private final Context context;
    /**
     * Bound to the main looper, so every posted task and listener call runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BillingManager(Context context) {
        this.context = context;
    }

    /** Connects; once connected, fetches the products and delivers the owned purchases as an update. */
    public void connect() {
        // A new client is created on every call; its purchase updates go to onPurchasesUpdated.
        billingClient = new BillingClient(context, this::onPurchasesUpdated);
        billingClient.startConnection(result -> {
            // A failed connection is posted as case 0, and nothing is queried.
            if (result.a != BillingClient.OK) {
                post(new ProductResultTask(this, result, 0));
                return;
            }
            queryProducts();
            // false: owned purchases found at connection time are reported as an update, not a
            // restore.
            queryPurchases(false);
        });
    }

    /** Restores the owned purchases, or reports that the client is not connected. */
    public void resume() {
        // Before connect, or while the client is not ready, nothing is queried and case 1 is
        // posted instead.
        if (billingClient == null || !billingClient.isReady()) {
            post(new ErrorNotifyTask(this, 1));
            return;
        }
        queryPurchases(true);
    }

    public boolean isProductReady(String productId) {
        // True only when the client is ready and the last successful product query returned
        // details for this id. Before the first query finishes, it is false.
        return billingClient != null && billingClient.isReady()
                && fetchedProducts.stream().anyMatch(new ProductMatcher(productId, 1));
    }

    public void reportBillingError(String message) {
        // Wraps the message in an ERROR result and posts it as case 3, like every other report.
        post(new PurchaseResultTask(this, new BillingResult(BillingClient.ERROR, message), 3));
    }

    private void queryProducts() {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String productId : nonConsumableIds) {
            // Every id goes out as a one-time product; an empty list still sends the query.
            products.add(new QueryProductDetailsParams.Product(productId, IN_APP));
        }
        log("Querying products " + products.stream().map(ProductIdMapper.PRODUCT_ID_MAPPER).collect(Collectors.toList()));
        billingClient.queryProductDetails(products, (result, details) -> {
            if (result.a != BillingClient.OK) {
                post(new ProductResultTask(this, result, 2));
                return;
            }
            // An empty answer is posted as case 2 and leaves fetchedProducts unchanged.
            if (details.isEmpty()) {
                post(new AcknowledgeTask(this, 2));
                return;
            }
            List<ProductRecord> records = new ArrayList<>();
            for (ProductDetails productDetails : details) {
                records.add(new ProductRecord(productDetails.productId, productDetails));
            }
            // Only products that have a one-time offer appear in this log line.
            log("Offers " + details.stream().map(productDetails -> productDetails.oneTimeOffer).filter(Objects::nonNull)
                    .map(ProductIdMapper.OFFER_ID_MAPPER).collect(Collectors.toList()));
            post(() -> {
                // The swap and the listener call run in one main-thread task, so main-thread
                // readers see the new list no earlier than the listener does.
                fetchedProducts = records;
                listener.onProductDetailsResponse(records);
            });
        });
    }

    private void queryPurchases(boolean restore) {
        // restore only picks which listener method hears the result; granting is the same either
        // way.
        billingClient.queryPurchases((result, purchases) -> {
            if (result.a != BillingClient.OK) {
                post(new ProductResultTask(this, result, 1));
                return;
            }
            List<PurchaseRecord> records = grant(purchases);
            post(restore ? () -> listener.onPurchasesRestored(records)
                    : new PurchasesUpdateTask(this, new PurchaseRequest(IN_APP), records));
        });
    }

    private void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // A null list counts as a failure even with an OK result, so grant never receives null.
        if (result.a != BillingClient.OK || purchases == null) {
            post(new PurchaseResultTask(this, result, 0));
            return;
        }
        post(new PurchasesUpdateTask(this, new PurchaseRequest(IN_APP), grant(purchases)));
    }

    /** The purchases that pass the signature check and are paid, acknowledged or consumed as configured. */
    private List<PurchaseRecord> grant(List<Purchase> purchases) {
        List<PurchaseRecord> granted = new ArrayList<>();
        for (Purchase purchase : purchases) {
            // Purchases the predicate rejects are skipped, and grant reports nothing for them.
            if (!new PurchasePredicate(this, 2).test(purchase)) {
                continue;
            }
            // Matched by id. With ids [full_access], a purchase of full_access is non-consumable
            // and any other purchase is consumable.
            boolean nonConsumable = new ProductMatcher(nonConsumableIds, 0).test(purchase.getProductId());
            if (purchase.isPending()) {
                // A pending purchase is never granted. A non-consumable posts an AcknowledgeTask
                // for case 3; a consumable posts an ErrorNotifyTask for case 0.
                post(nonConsumable ? new AcknowledgeTask(this, 3) : new ErrorNotifyTask(this, 0));
                continue;
            }
            PurchaseRecord record = new PurchaseRecord(purchase.getProductId());
            // Added before the confirm call finishes, and kept even if that call fails.
            granted.add(record);
            // A non-consumable is confirmed only with autoAcknowledge on and not yet acknowledged;
            // a consumable is confirmed whenever autoConsume is on. An already acknowledged
            // non-consumable makes no call.
            if (nonConsumable ? autoAcknowledge && !purchase.isAcknowledged() : autoConsume) {
                // The second argument is true for consumables and false for non-consumables.
                billingClient.confirmPurchase(purchase.getPurchaseToken(), !nonConsumable, result -> {
                    if (result.a != BillingClient.OK) {
                        // A failure is posted as a PurchaseResultTask for case 1 for a
                        // non-consumable, and as a ConsumeResultTask for case 0 for a consumable.
                        post(nonConsumable ? new PurchaseResultTask(this, result, 1) : new ConsumeResultTask(this, result, 0));
                    } else if (nonConsumable) {
                        post(() -> listener.onPurchaseAcknowledged(record));
                    } else {
                        post(() -> listener.onPurchaseConsumed(record));
                    }
                });
            }
        }
        return granted;
    }

    private void post(Runnable task) {
        mainHandler.post(task);
    }

    private void log(String message) {
        // Nothing is logged unless loggingEnabled is set.
        if (loggingEnabled) {
            Log.d("BillingManager", message);
        }
    }
}
