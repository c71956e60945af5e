/*
 * Immutable. BillingManager builds one with its IN_APP type for every purchase update it posts.
 */
package app.purchase;

/** The product type ("inapp" or "subs") that a purchase update is about. */
public final class PurchaseRequest {
    public final String productType;

    public PurchaseRequest(String productType) {
        this.productType = productType;
    }
}
