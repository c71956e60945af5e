/*
 * Immutable pair of a product id and its details, built from each entry of a successful product
 * query.
 */
package app.data;

import com.android.billingclient.api.ProductDetails;

/** A product whose details the billing service returned. */
public final class ProductRecord {
    public final String productId;
    public final ProductDetails productDetails;

    public ProductRecord(String productId, ProductDetails productDetails) {
        this.productId = productId;
        this.productDetails = productDetails;
    }
}
