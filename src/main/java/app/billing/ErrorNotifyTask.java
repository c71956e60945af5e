package app.billing;

import app.data.BillingEvent;

/**
 * Sends error callbacks for pending or not-ready billing client.
 */
public final class ErrorNotifyTask implements Runnable {

  public final int kind;
  public final BillingManager client;

  /**
   * Reports the {@link BillingEvent} for this task's kind to the listener.
   */
  @Override
  public final void run() {
    // Kind 0 reports event 5 for a pending purchase that cannot be consumed. Any other kind
    // reports event 8. Both always pass code 99.
    switch (this.kind) {
      case 0: {
        String message = "Warning: purchase can not be consumed because the state is PENDING. Please consume the purchase later";
        client.listener.onError(client,
            new BillingEvent(5, message, 99));
        return;
      }
      default: {
        client.listener.onError(client,
            new BillingEvent(8, "Billing client is not ready yet", 99));
      }
    }
  }

  /**
   * Creates the task wrapper.
   */
  public ErrorNotifyTask(BillingManager client, int kind) {
    this.kind = kind;
    this.client = client;
  }
}
