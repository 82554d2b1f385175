/*
 * Starts one rewarded-interstitial ad load, using the context, ad unit id and load callback taken
 * from a RewardedInterstitialController. create makes a new coroutine for each launch, tied to the
 * same controller. invoke runs the body straight away. The body issues the request and finishes
 * without suspending. The ad itself is handed over later, and only through the controller's load
 * callback.
 */
package ads.listeners;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RewardedInterstitialLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final RewardedInterstitialController holder;

    public RewardedInterstitialLoadCoroutine(RewardedInterstitialController holder, Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RewardedInterstitialLoadCoroutine(holder, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RewardedInterstitialLoadCoroutine coroutine = (RewardedInterstitialLoadCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body's return value is dropped and Unit is returned directly, which gives the same
        // result because the body never returns the suspension marker.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown here, before any ad request is built.
        kotlin.ResultKt.throwOnFailure(result);
        RewardedInterstitialController holder = this.holder;
        RewardedInterstitialAd.load(holder.context, holder.adUnitId, new AdRequest.Builder().build(), holder.loadCallback);
        return Unit.INSTANCE;
    }
}
