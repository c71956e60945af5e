/*
 * Immutable; keeps only the product id of a granted purchase.
 */
package app.data;

/** A purchase that passed the signature check. */
public final class PurchaseRecord {
    public final String productId;

    public PurchaseRecord(String productId) {
        this.productId = productId;
    }
}
