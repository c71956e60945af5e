package app.billing;

import java.util.List;

import app.purchase.PurchaseRequest;

/** Delivers purchase updates to the listener. */
public final class PurchasesUpdateTask implements Runnable {

  public final BillingManager client;
  public final PurchaseRequest details;
  public final List purchases;

  /** Invokes the callback with the held payload. */
  @Override
  public final void run() {
    // The list is passed by reference, so changes the caller makes after scheduling show up in the
    // callback.
    client.listener.onPurchasesUpdated(details, purchases);
  }

  /** Initializes the dispatcher. */
  public PurchasesUpdateTask(BillingManager client, PurchaseRequest details, List purchases) {
    this.client = client;
    this.details = details;
    this.purchases = purchases;
  }
}
