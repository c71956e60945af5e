// Stand-in for the billing library's Purchase (the billing service is not served here).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An owned purchase: {@code a} is its signed JSON data, {@code b} the store's signature of it. The JSON holds
 * productId, purchaseToken and the optional flags pending and acknowledged.
 */
public final class Purchase {
    public final String a;
    public final String b;
    private final JSONObject json;

    public Purchase(String signedData, String signature) throws JSONException {
        this.a = signedData;
        this.b = signature;
        this.json = new JSONObject(signedData);
    }

    public String getProductId() {
        return json.optString("productId");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public boolean isPending() {
        return json.optBoolean("pending");
    }

    /**
     * A missing flag gives false here; the library reads a missing acknowledged flag as true.
     */
    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged");
    }
}
