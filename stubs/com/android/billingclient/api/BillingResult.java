// Stand-in for the billing library's BillingResult (the billing service is not served here).
package com.android.billingclient.api;

/** A response of the billing service: {@code a} is the response code, {@code b} the debug message. */
public final class BillingResult {
    public final int a;
    public final String b;

    public BillingResult(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
