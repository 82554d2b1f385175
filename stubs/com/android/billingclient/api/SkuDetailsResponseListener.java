// Stand-in for com.android.billingclient.api.SkuDetailsResponseListener (Play Billing, an AAR that
// no reachable registry serves).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
