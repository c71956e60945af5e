/*
 * Tests BillingManager's connect flow under Robolectric. connect() configures a manager with the
 * product ids, auto-acknowledge and a Recorder listener, starts the connection, then drains the
 * main looper so that the posted callbacks have run before the test asserts. Recorder turns each
 * callback into a short string, or stores the error event, so a test can compare the exact order
 * of calls. installStore registers the store package in the shadow package manager; without it,
 * connecting fails with BILLING_UNAVAILABLE. Other test classes reuse Recorder, installStore and
 * FULL_ACCESS.
 */
package com.us.babyeducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.billing.BillingManager;
import app.billing.PurchaseListener;
import app.data.BillingEvent;
import app.data.ProductRecord;
import app.data.PurchaseRecord;
import app.purchase.PurchaseRequest;
import purchase.PurchaseConfig;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    /**
     * Matches the one id in PurchaseConfig.skuIds.
     */
    static final String FULL_ACCESS = "baby.education.full.access";

    /** Records what the manager tells its listener. */
    static final class Recorder implements PurchaseListener {
        /**
         * Entries such as "products 1" or "updated inapp 0", kept in the order the callbacks
         * arrived.
         */
        final List<String> calls = new ArrayList<>();
        final List<BillingEvent> errors = new ArrayList<>();

        @Override
        public void onProductDetailsResponse(List<? extends ProductRecord> products) {
            calls.add("products " + products.size());
        }

        @Override
        public void onPurchasesUpdated(PurchaseRequest request, List<? extends PurchaseRecord> purchases) {
            calls.add("updated " + request.productType + " " + purchases.size());
        }

        @Override
        public void onPurchaseConsumed(PurchaseRecord purchase) {
            calls.add("consumed " + purchase.productId);
        }

        @Override
        public void onPurchasesRestored(List<? extends PurchaseRecord> purchases) {
            calls.add("restored " + purchases.size());
        }

        @Override
        public void onPurchaseAcknowledged(PurchaseRecord purchase) {
            calls.add("acknowledged " + purchase.productId);
        }

        @Override
        public void onError(BillingManager source, BillingEvent event) {
            errors.add(event);
        }
    }

    /**
     * The package manager is rebuilt for each test, so every test that needs the store calls this
     * itself.
     */
    static void installStore() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
    }

    private final Recorder recorder = new Recorder();

    private BillingManager connect() {
        BillingManager manager = new BillingManager(RuntimeEnvironment.getApplication());
        // The ids must be set before connect(), because the fetch after connecting asks for
        // exactly these products.
        manager.nonConsumableIds = PurchaseConfig.skuIds;
        manager.autoAcknowledge = true;
        manager.listener = recorder;
        manager.connect();
        // Billing callbacks are posted to the main looper, so without this the test would find no
        // products and no calls yet.
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    @Test
    public void connectingFetchesTheConfiguredProducts() {
        installStore();
        BillingManager manager = connect();
        assertEquals(FULL_ACCESS, manager.fetchedProducts.get(0).productId);
        assertTrue(manager.isProductReady(FULL_ACCESS));
        assertFalse(manager.isProductReady("another.product"));
        // A successful connect first reports the fetched products, then the owned in-app
        // purchases, of which there are none here.
        assertEquals(List.of("products 1", "updated inapp 0"), recorder.calls);
        assertTrue(recorder.errors.isEmpty());
    }

    @Test
    public void aConnectionFailureReachesTheListener() {
        // No store is installed here, so the connection fails and nothing is fetched.
        BillingManager manager = connect();
        assertEquals(12, recorder.errors.get(0).type);
        assertEquals(BillingClient.BILLING_UNAVAILABLE, recorder.errors.get(0).code);
        assertFalse(manager.isProductReady(FULL_ACCESS));
        assertTrue(recorder.calls.isEmpty());

        // Resuming after the failed connection reports a second error, whose type differs from the
        // first.
        manager.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, recorder.errors.get(1).type);
    }
}
