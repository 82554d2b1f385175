/*
 * Carries the Unity Ads placement ID for one ad unit. toString places the ID between the two
 * literal pieces, so "video" gives UnityAdsAdUnitParams(placementId='video').
 */
package com.appodeal.ads.adapters.unityads;

import app.util.CommonUtils;

import com.appodeal.ads.AdUnitParams;

public final class UnityAdsAdUnitParams implements AdUnitParams {

    public final String placementId;

    public UnityAdsAdUnitParams(final String placementId)
    {
        this.placementId = placementId;
    }

    @Override
    public final String toString()
    {
        return CommonUtils.INSTANCE.concatThree("UnityAdsAdUnitParams(placementId='", this.placementId, "')");
    }
}
