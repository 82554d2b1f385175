package ads.listeners;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import app.util2.CommonUtils;

import continuations.ContinuationBase2;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that requests one rewarded interstitial ad using the manager's context, ad unit
 * id and load callback.
 */
public final class RewardedInterstitialLoadCoroutine extends ContinuationBase2 implements Function2 {
    public final RewardedInterstitialManager holder;

    public RewardedInterstitialLoadCoroutine(RewardedInterstitialManager holder, Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; each new instance reuses the same manager.
        return new RewardedInterstitialLoadCoroutine(holder, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RewardedInterstitialLoadCoroutine coroutine = (RewardedInterstitialLoadCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded; invoke always returns Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Precedes the load, so a throw here leaves no request started.
        CommonUtils.throwIfFailure(result);
        RewardedInterstitialManager holder = this.holder;
        // Each run sends a default AdRequest; success or failure is reported only through
        // loadCallback.
        RewardedInterstitialAd.load(holder.context, holder.adUnitId, new AdRequest.Builder().build(), holder.loadCallback);
        return Unit.INSTANCE;
    }
}
