// Stand-in for the billing library's BillingFlowParams and its builders (the billing service is not served
// here). Fields keep the names the app's purchase code sets and reads.
package com.android.billingclient.api;

import java.util.ArrayList;

import q2.h4_2;

public final class BillingFlowParams {
    public boolean a;
    public String b;
    public String c;
    public SubscriptionUpdateParams d;
    /** The products to buy, each a {@link ProductDetailsParams}. */
    public h4_2 e;
    public ArrayList f;
    public boolean g;

    public BillingFlowParams(Object unused) {
    }

    public static final class Builder {
        public ArrayList a;
        public SubscriptionUpdateParams.Builder b = new SubscriptionUpdateParams.Builder(null);

        public Builder(Object unused) {
        }
    }

    /** One product to buy: {@code a} holds its details. */
    public static final class ProductDetailsParams {
        public ProductDetails a;
        public String b;

        public ProductDetailsParams(Object unused) {
        }

        public static final class Builder {
            private ProductDetails details;
            /** The offer token of a subscription. */
            public String b;

            public Builder(Object unused) {
            }

            public Builder b(ProductDetails productDetails) {
                this.details = productDetails;
                return this;
            }

            /**
             * Nothing is checked here, so unset details stay null, while the library's build
             * throws when no product details were set.
             */
            public ProductDetailsParams a() {
                ProductDetailsParams params = new ProductDetailsParams(null);
                params.a = details;
                params.b = b;
                return params;
            }
        }
    }

    public static final class SubscriptionUpdateParams {
        public String a;
        public String b;
        public int c;
        public int d;

        public SubscriptionUpdateParams(Object unused) {
        }

        public static final class Builder {
            /** Whether the update parameters may be left empty; they may for a first purchase. */
            public boolean a = true;

            public Builder(Object unused) {
            }
        }
    }
}
