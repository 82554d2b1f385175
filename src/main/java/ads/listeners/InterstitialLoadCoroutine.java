/*
 * Starts one Google Mobile Ads interstitial load, using the context, ad unit id and load callback
 * held by an AdMobInterstitialProvider. Each launch gets a new instance from create that is bound
 * to the same provider. invoke runs the body at once, and the body never suspends. The loaded ad
 * or error therefore arrives only through the provider's callback, not through this coroutine's
 * result.
 */
package ads.listeners;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class InterstitialLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final AdMobInterstitialProvider args;

    public InterstitialLoadCoroutine(AdMobInterstitialProvider firebaseIdProvider, Continuation continuation) {
        super(2, continuation);
        this.args = firebaseIdProvider;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new InterstitialLoadCoroutine(this.args, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InterstitialLoadCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so no load request is made in that
        // case.
        kotlin.ResultKt.throwOnFailure(result);
        AdMobInterstitialProvider firebaseIdProvider = this.args;
        InterstitialAd.load(firebaseIdProvider.context, firebaseIdProvider.adUnitId, new AdRequest.Builder().build(), firebaseIdProvider.loadCallback);
        // Returns Unit rather than the suspension marker, so a caller treats the body as already
        // finished.
        return Unit.INSTANCE;
    }
}
