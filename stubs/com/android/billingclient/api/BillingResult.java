// Stand-in for com.android.billingclient.api.BillingResult (Play Billing, an AAR that no reachable
// registry serves): the response code of a billing call.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
