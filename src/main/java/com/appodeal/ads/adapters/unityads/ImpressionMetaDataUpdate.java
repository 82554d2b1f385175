/*
 * A two-argument suspend lambda that writes one Unity Ads mediation metadata value and commits it.
 * The value is the impression event count that EventsTracker reports for banner, interstitial and
 * rewarded ads. invoke builds a fresh instance with the same context and mode and runs it at once
 * with Unit. create builds the same instance without running it. invokeSuspend has no suspension
 * point and returns Unit.
 */
package com.appodeal.ads.adapters.unityads;

import android.content.Context;

import com.appodeal.ads.modules.common.internal.adtype.AdType;
import com.appodeal.ads.utils.EventsTracker;
import com.unity3d.ads.metadata.MediationMetaData;

import ep.a_2;

import fp.h_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

// Mode 0 writes the impression ordinal, any other mode the missed impression ordinal.
public final class ImpressionMetaDataUpdate extends h_2 implements Function2<Object, Object, Object> {

    /**
     * Fixed at construction, and copied unchanged into every instance that invoke and create make.
     */
    public final int mode;
    public final Context context;
    @Override
    public final Object invoke(final Object p1, final Object p2)
    {
        // The first argument is ignored. Only the continuation in p2 is used, so each call runs on
        // its own new instance.
        switch (mode) {
            case 0:
                return new ImpressionMetaDataUpdate(context, (Continuation) p2, 0).invokeSuspend(Unit.INSTANCE);
            default:
                return new ImpressionMetaDataUpdate(context, (Continuation) p2, 1).invokeSuspend(Unit.INSTANCE);
        }
    }

    public ImpressionMetaDataUpdate(final Context context, final Continuation continuation, int mode)
    {
        // Arity 2 is passed to the base type to match Function2.
        super(2, continuation);
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Continuation create(final Object p1, final Continuation p2)
    {
        switch (mode) {
            case 0:
                return new ImpressionMetaDataUpdate(context, p2, 0);
            default:
                return new ImpressionMetaDataUpdate(context, p2, 1);
        }

    }

    @Override
    public final Object invokeSuspend(final Object o)
    {
        switch (mode) {
            case 0:
                Object coroutine_SUSPENDED = a_2.COROUTINE_SUSPENDED;
                u8.g_2.k(o);
                final MediationMetaData mediationMetaData = new MediationMetaData(this.context);
                mediationMetaData.setOrdinal(EventsTracker.get().getEventCount(EventsTracker.EventType.Impression, AdType.Banner, AdType.Interstitial, AdType.Rewarded));
                // Values set on MediationMetaData only take effect once commit is called.
                mediationMetaData.commit();
                return Unit.INSTANCE;
        }
        Object coroutine_SUSPENDED = a_2.COROUTINE_SUSPENDED;
        u8.g_2.k(o);
        final MediationMetaData mediationMetaData2 = new MediationMetaData(this.context);
        // Same count as mode 0, but stored as the missed-impression ordinal.
        mediationMetaData2.setMissedImpressionOrdinal(EventsTracker.get().getEventCount(EventsTracker.EventType.Impression, AdType.Banner, AdType.Interstitial, AdType.Rewarded));
        mediationMetaData2.commit();
        return Unit.INSTANCE;
    }
}
