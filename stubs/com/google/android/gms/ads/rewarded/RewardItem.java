// Stand-in for Google Mobile Ads' RewardItem (play-services-ads, not served).
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
    private final int amount;
    private final String type;

    public RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int getAmount() { return amount; }

    public String getType() { return type; }
}
