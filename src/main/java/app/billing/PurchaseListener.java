/*
 * Receives BillingManager's outcomes: product details, updated, restored, consumed and
 * acknowledged purchases. Errors arrive through onError, which the Runnable tasks in this package
 * call with the manager and a BillingEvent.
 */
package app.billing;

import java.util.List;

import app.data.BillingEvent;
import app.data.ProductRecord;
import app.data.PurchaseRecord;
import app.purchase.PurchaseRequest;

/**
 * Callbacks delivered by BillingManager.
 */
public interface PurchaseListener {

  void onProductDetailsResponse(List<? extends ProductRecord> products);

  void onPurchasesUpdated(PurchaseRequest request, List<? extends PurchaseRecord> purchases);

  void onPurchaseConsumed(PurchaseRecord purchase);

  void onPurchasesRestored(List<? extends PurchaseRecord> purchases);

  void onPurchaseAcknowledged(PurchaseRecord purchase);

  void onError(BillingManager source, BillingEvent event);
}
