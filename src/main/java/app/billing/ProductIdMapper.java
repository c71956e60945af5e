/*
 * Function whose kind decides how input is read. Kind 0 casts it to
 * QueryProductDetailsParams.Product and any other kind casts it to
 * ProductDetails.OneTimePurchaseOfferDetails. Both return that object's field a, and the two
 * shared instances cover kinds 0 and 1.
 */
package app.billing;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.function.Function;

/**
 * Maps billing models to product or offer identifiers.
 */
public final class ProductIdMapper implements Function {

  public static final ProductIdMapper PRODUCT_ID_MAPPER = new ProductIdMapper(0);
  public static final ProductIdMapper OFFER_ID_MAPPER = new ProductIdMapper(1);
  public final int kind;

  /**
   * Extracts the identifier from the provided object.
   */
  @Override
  public final Object apply(Object input) {
    switch (this.kind) {
      case 0:
        QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) input;
        return product.a;
      // Any kind other than 0 lands here, and input of another class throws ClassCastException.
      default:
        ProductDetails.OneTimePurchaseOfferDetails offer = (ProductDetails.OneTimePurchaseOfferDetails) input;
        return offer.a;
    }
  }

  /**
   * Creates the mapper.
   */
  public ProductIdMapper(int kind) {
    this.kind = kind;
  }
}
