// Stand-in for the billing library's ProductDetails (the billing service is not served here).
package com.android.billingclient.api;

import java.util.List;

/**
 * The store's details of one product: {@code d} is its type ("inapp" or "subs"), {@code j} its subscription
 * offers (null for a one-time product) and {@code b()} the package that sells it.
 */
public final class ProductDetails {
    public final String productId;
    public final String d;
    public final List<SubscriptionOfferDetails> j;
    public final OneTimePurchaseOfferDetails oneTimeOffer;
    private final String packageName;

    public ProductDetails(String productId, String type, String packageName, OneTimePurchaseOfferDetails oneTimeOffer,
            List<SubscriptionOfferDetails> subscriptionOffers) {
        this.productId = productId;
        this.d = type;
        this.packageName = packageName;
        this.oneTimeOffer = oneTimeOffer;
        this.j = subscriptionOffers;
    }

    public String b() {
        return packageName;
    }

    /** A one-time offer: {@code a} is its formatted price. */
    public static final class OneTimePurchaseOfferDetails {
        public final String a;

        public OneTimePurchaseOfferDetails(String formattedPrice) {
            this.a = formattedPrice;
        }
    }

    /** A subscription offer: {@code c} is the token that buys it. */
    public static final class SubscriptionOfferDetails {
        public final String c;

        public SubscriptionOfferDetails(String offerToken) {
            this.c = offerToken;
        }
    }
}
