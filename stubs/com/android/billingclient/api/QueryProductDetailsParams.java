// Stand-in for the billing library's QueryProductDetailsParams (the billing service is not served here).
package com.android.billingclient.api;

public final class QueryProductDetailsParams {
    /** One product asked for: {@code a} is its id, {@code b} its type. */
    public static final class Product {
        public final String a;
        public final String b;

        public Product(String productId, String productType) {
            this.a = productId;
            this.b = productType;
        }
    }
}
