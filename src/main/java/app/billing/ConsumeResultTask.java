/*
 * Forwards a stored BillingResult to the BillingManager's listener through onError, wrapping the
 * result's int field a as the code and its string field b as the message in a BillingEvent. The
 * event's first argument is picked by kind: 0 yields 11, 1 yields 14 and every other value yields
 * 17.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;

import app.data.BillingEvent;

/** Reports a billing result to the listener as an error. */
public final class ConsumeResultTask implements Runnable {

  /**
   * Values other than 0 and 1 all reach the default branch, so kind 5 reports the same event as
   * kind 2.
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
        // Reading field a dereferences result, so a null result throws NullPointerException here
        // before any callback runs.
        int code = billingResult.a;
        String message = billingResult.b;
        billingClient.listener.onError(billingClient,
            new BillingEvent(11, message, code));
        return;
      }
      case 1: {
        BillingManager billingClient = client;
        BillingResult billingResult = result;
        int code = billingResult.a;
        String message = billingResult.b;
        billingClient.listener.onError(billingClient,
            new BillingEvent(14, message, code));
        return;
      }
      default: {
        BillingManager billingClient = client;
        BillingResult billingResult = result;
        int code = billingResult.a;
        String message = billingResult.b;
        billingClient.listener.onError(billingClient,
            new BillingEvent(17, message, code));
      }
    }
  }

  /** Initializes the dispatcher. */
  public ConsumeResultTask(BillingManager client, BillingResult result, int kind) {
    this.kind = kind;
    this.client = client;
    this.result = result;
  }
}
