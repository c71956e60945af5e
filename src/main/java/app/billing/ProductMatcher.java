/*
 * Predicate switched by kind. With kind 0, payload is a List and a candidate id passes if the list
 * contains it. With any other kind, payload is an id that a ProductRecord's productId must equal.
 */
package app.billing;

import java.util.List;
import java.util.function.Predicate;

import app.data.ProductRecord;

/**
 * Predicate for matching products by id.
 */
public final class ProductMatcher implements Predicate {

  public final int kind;
  public final Object payload;

  @Override
  public final boolean test(Object candidate) {
    switch (kind) {
      case 0: {
        List owned = (List) payload;
        String productId = (String) candidate;
        return owned.contains(productId);
      }
      default: {
        String id = (String) payload;
        ProductRecord record = (ProductRecord) candidate;
        // equals is called on the record's productId, so a null productId throws while a null
        // payload just fails the match.
        return record.productId
            .equals(id);
      }
    }
  }

  /**
   * Creates the predicate.
   */
  public ProductMatcher(Object payload, int kind) {
    this.kind = kind;
    this.payload = payload;
  }
}
