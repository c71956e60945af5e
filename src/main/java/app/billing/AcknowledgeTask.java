package app.billing;

import app.data.BillingEvent;

/**
 * Runnable that resumes the client or reports client and acknowledge errors.
 */
public final class AcknowledgeTask implements Runnable {

  public final int kind;
  public final BillingManager client;

  /**
   * Resumes the client or reports the {@link BillingEvent} for this task's kind.
   */
  @Override
  public final void run() {
    // Kind 0 resumes the client and sends no callback. Kinds 1, 2 and any other report events 1, 9
    // and 7, always with code 99. ProductResultTask kind 2 also sends event 9, but with the
    // result's own code.
    switch (this.kind) {
      case 0: {
        client.resume();
        return;
      }
      case 1: {
        client.listener.onError(client,
            new BillingEvent(1, "Client is not ready yet", 99));
        return;
      }
      case 2: {
        client.listener.onError(client,
            new BillingEvent(9, "No product found", 99));
        return;
      }
      default: {
        String message = "Warning: purchase can not be acknowledged because the state is PENDING. Please acknowledge the purchase later";
        client.listener.onError(client,
            new BillingEvent(7, message, 99));
      }
    }
  }

  /**
   * Creates the task wrapper.
   */
  public AcknowledgeTask(BillingManager client, int kind) {
    this.kind = kind;
    this.client = client;
  }
}
