/*
 * Immutable value carrying one billing failure; all fields are final and set only by the
 * constructor.
 */
package app.data;

/** A billing failure: its kind (1 to 17, one per task case), the message and the service's response code. */
public final class BillingEvent {
    public final int type;
    public final String message;
    public final int code;

    public BillingEvent(int type, String message, int code) {
        this.type = type;
        this.message = message;
        this.code = code;
    }
}
