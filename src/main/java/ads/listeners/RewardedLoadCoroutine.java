/*
 * Starts one rewarded ad load, using the context, ad unit id and load callback stored on a
 * SettingsCompanion. Each launch gets a new instance from create that refers to the same
 * companion. invoke runs the body immediately. The body sends a single load request and returns
 * Unit without suspending. Success or failure is reported only to the companion's callback.
 */
package ads.listeners;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RewardedLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsCompanion holder;

    public RewardedLoadCoroutine(SettingsCompanion settingsCompanion, Continuation continuation) {
        super(2, continuation);
        this.holder = settingsCompanion;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RewardedLoadCoroutine(this.holder, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RewardedLoadCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume throws here, so the load is skipped in that case.
        kotlin.ResultKt.throwOnFailure(result);
        SettingsCompanion settingsCompanion = this.holder;
        RewardedAd.load(settingsCompanion.context, settingsCompanion.adUnitId, new AdRequest.Builder().build(), settingsCompanion.loadCallback);
        return Unit.INSTANCE;
    }
}
