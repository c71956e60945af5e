/*
 * Predicate switched by kind. Kinds 0 and 1 cast payload to a String and accept a ProductRecord
 * whose productId equals it. Any other kind treats payload as the BillingManager and accepts a
 * Purchase only when its fields a and b, used as signed data and signature, verify against the
 * manager's publicKey through SecurityUtil.
 */
package app.billing;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.io.IOException;
import java.util.function.Predicate;

import app.data.ProductRecord;
import app.util.SecurityUtil;

/**
 * Filters product records by id or verifies purchase signatures.
 */
public final class PurchasePredicate implements Predicate {

  public final int kind;
  public final Object payload;

  /**
   * Matches a product record by id, or checks a purchase's signature.
   */
  @Override
  public final boolean test(Object candidate) {
    switch (this.kind) {
      case 0: {
        String productId = (String) payload;
        ProductRecord record = (ProductRecord) candidate;
        return record.productId
            .equals(productId);
      }
      case 1: {
        String expectedProduct = (String) payload;
        ProductRecord details = (ProductRecord) candidate;
        return details.productId
            .equals(expectedProduct);
      }
      default: {
        BillingManager client = (BillingManager) payload;
        Purchase purchase = (Purchase) candidate;
        String publicKey = client.publicKey;
        String signedData = purchase.a;
        String signature = purchase.b;
        // Stays false unless verification runs and succeeds, so missing data or an IOException
        // while building the key rejects the purchase instead of throwing.
        boolean isValid = false;
        // All three strings must be non-empty; TextUtils.isEmpty also treats null as empty, so a
        // null key is logged and rejected.
        if (!TextUtils.isEmpty(signedData)
            && !TextUtils.isEmpty(publicKey)
            && !TextUtils.isEmpty(signature)) {
          try {
            isValid = SecurityUtil.verifySignature(SecurityUtil.generatePublicKey(publicKey), signedData, signature);
          } catch (IOException exception) {
            Log.e("IABUtil/Security",
                new StringBuilder("Error generating PublicKey from encoded key: ")
                    .append(exception.getMessage())
                    .toString());
          }
        } else {
          Log.w("IABUtil/Security", "Purchase verification failed: missing data.");
        }
        return isValid;
      }
    }
  }

  /**
   * Creates the predicate.
   */
  public PurchasePredicate(Object payload, int kind) {
    this.kind = kind;
    this.payload = payload;
  }
}
