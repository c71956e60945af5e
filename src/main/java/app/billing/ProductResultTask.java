/*
 * Forwards a stored BillingResult to the BillingManager's listener as onError, building a
 * BillingEvent from the result's int field a as the code and string field b as the message. The
 * event's first argument comes from kind: 0 maps to 12, 1 to 15, 2 to 9 and any other value to 6.
 * Each branch makes one callback and returns, so a run reports once.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;

import app.data.BillingEvent;

/**
 * Reports a billing result to the listener as an error.
 */
public final class ProductResultTask implements Runnable {

  /**
   * Only 0, 1 and 2 have their own branches; for example, kind 3 and kind -1 both report event 6.
   */
  public final int kind;
  public final BillingManager client;
  public final BillingResult result;

  /** Invokes the error callback with the billing result's message and code. */
  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        BillingManager billingClient = client;
        BillingResult billingResult = result;
        // A null result fails here with NullPointerException, before the listener is reached.
        int code = billingResult.a;
        String message = billingResult.b;
        billingClient.listener.onError(billingClient,
            new BillingEvent(12, message, code));
        return;
      }
      case 1: {
        BillingManager billingClient = client;
        BillingResult billingResult = result;
        int code = billingResult.a;
        String message = billingResult.b;
        billingClient.listener.onError(billingClient,
            new BillingEvent(15, message, code));
        return;
      }
      case 2: {
        BillingManager billingClient = client;
        BillingResult billingResult = result;
        int code = billingResult.a;
        String message = billingResult.b;
        billingClient.listener.onError(billingClient,
            new BillingEvent(9, message, code));
        return;
      }
      default: {
        BillingManager billingClient = client;
        BillingResult billingResult = result;
        int code = billingResult.a;
        String message = billingResult.b;
        billingClient.listener.onError(billingClient,
            new BillingEvent(6, message, code));
      }
    }
  }

  /** Initializes the dispatcher. */
  public ProductResultTask(BillingManager client, BillingResult result, int kind) {
    this.kind = kind;
    this.client = client;
    this.result = result;
  }
}
