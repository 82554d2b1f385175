/*
 * Holds one shared BillingClient and the subscription plans found in the store. The plans list
 * starts empty and is filled later by an asynchronous store query started in the constructor.
 * isPurchased asks the client for the current subscription purchases on each call.
 */
package com.cytabex.vpntube.manager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.cytabex.vpntube.App;
import com.cytabex.vpntube.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The subscriptions: the plans (the products of R.array.old_subscription_skus, looked up in the
 * store when the manager is made) and whether one is bought, as the store's purchases say.
 */
public final class BillingManager {
    private static BillingManager instance;
    private final BillingClient billingClient;
    /**
     * Volatile because the query callback writes it while other threads may be reading it.
     */
    private volatile List<SkuDetails> skuDetailsList = Collections.emptyList();

    private BillingManager() {
        billingClient = BillingClient.newBuilder(App.getContext()).build();
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Arrays.asList(App.getContext().getResources().getStringArray(R.array.old_subscription_skus)))
                .setType(BillingClient.SkuType.SUBS)
                .build();
        // If the response is not OK or the details are null, the list keeps its previous value,
        // which is empty at first.
        billingClient.querySkuDetailsAsync(params, (result, details) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && details != null) {
                skuDetailsList = new ArrayList<>(details);
            }
        });
    }

    /**
     * Synchronized so that two first callers cannot create two clients and start two queries.
     */
    public static synchronized BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }

    public List<SkuDetails> getSkuDetailsList() {
        return skuDetailsList;
    }

    /**
     * A plan counts as bought when any purchase has the same SKU string. A failed or empty query
     * returns false.
     */
    public boolean isPurchased(SkuDetails skuDetails) {
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || result.getPurchasesList() == null) {
            return false;
        }
        for (Purchase purchase : result.getPurchasesList()) {
            if (purchase.getSku().equals(skuDetails.getSku())) {
                return true;
            }
        }
        return false;
    }
}
