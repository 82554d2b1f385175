/*
 * Resumption frame for LevelPlayMediation.loadAd: on resume it stores the incoming value, sets the
 * sign bit of label and re-enters loadAd with itself as continuation.
 */
package com.appodeal.ads.adapters.level_play.mediation;

import com.ironsource.mediationsdk.IronSource;

import fp.c_2;

import kotlin.coroutines.Continuation;

/**
 * The adUnit and adUnitId fields are not written in this class.
 */
public final class LoadAdContinuation extends c_2 {

    public IronSource.AD_UNIT adUnit;
    public String adUnitId;
    public Object result;
    public int label;
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return LevelPlayMediation.loadAd(null, this);
    }

    public LoadAdContinuation(Continuation completion)
    {
        super(completion);
    }
}
