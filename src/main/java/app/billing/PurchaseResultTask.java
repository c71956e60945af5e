/*
 * Forwards a stored BillingResult to the BillingManager's listener as onError, turning the
 * result's int field a into the event code and its string field b into the message. The
 * BillingEvent's first argument is chosen by kind: 0 gives 10, 1 gives 13, 2 gives 16 and any
 * other value gives 4.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;

import app.data.BillingEvent;

/**
 * Reports a billing result to the listener as an error.
 */
public final class PurchaseResultTask implements Runnable {

  /**
   * Anything outside 0 to 2 takes the default branch, so kind 7 reports event 4 just like kind 3.
   */
  public final int kind;
  public final BillingManager client;
  public final BillingResult result;

  /** Dispatches the error callback for this task's kind. */
  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        BillingManager billingClient = client;
        BillingResult billingResult = result;
        int code = billingResult.a;
        String message = billingResult.b;
        billingClient.listener.onError(billingClient,
            new BillingEvent(10, message, code));
        return;
      }
      case 1: {
        BillingManager billingClient = client;
        BillingResult billingResult = result;
        int code = billingResult.a;
        String message = billingResult.b;
        billingClient.listener.onError(billingClient,
            new BillingEvent(13, message, code));
        return;
      }
      case 2: {
        BillingManager billingClient = client;
        BillingResult billingResult = result;
        int code = billingResult.a;
        String message = billingResult.b;
        billingClient.listener.onError(billingClient,
            new BillingEvent(16, message, code));
        return;
      }
      default: {
        BillingManager billingClient = client;
        BillingResult billingResult = result;
        int code = billingResult.a;
        String message = billingResult.b;
        billingClient.listener.onError(billingClient,
            new BillingEvent(4, message, code));
      }
    }
  }

  /**
   * Creates the dispatcher.
   */
  public PurchaseResultTask(BillingManager client, BillingResult result, int kind) {
    // Fields are final and set once here, so a task reports the result it was built with, whenever
    // it runs.
    this.kind = kind;
    this.client = client;
    this.result = result;
  }
}
