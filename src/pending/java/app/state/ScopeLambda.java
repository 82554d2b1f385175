/*
 * A no-argument callback bound to an AnimationState and a coroutine scope that launches a
 * SettleLambda in that scope. The two constructors take the same arguments in opposite order, and
 * that order selects the kind: state first gives kind 0, scope first gives kind 1.
 */
package app.state;

import app.coroutines.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ScopeLambda implements Function0 {
    public final int kind;
    public final AnimationState owner;
    public final CoroutineScope scope;

    public ScopeLambda(CoroutineScope coroutineScope, AnimationState animationState) {
        this.kind = 1;
        this.scope = coroutineScope;
        this.owner = animationState;
    }

    public ScopeLambda(AnimationState animationState, CoroutineScope coroutineScope) {
        this.kind = 0;
        this.owner = animationState;
        this.scope = coroutineScope;
    }

    @Override
    public final Object invoke() {
        AnimationState animationState;
        switch (this.kind) {
            case 0:
                AnimationState animationState2 = this.owner;
                // Kind 0 launches settle variant 1 only when onStateChange returns true for
                // Closed, and returns Boolean.TRUE either way.
                if (((Boolean) animationState2.onStateChange.invoke(AnimatedValueHolder.Closed)).booleanValue()) {
                    CoroutineLauncher.launch$default(this.scope, null, null, new SettleLambda(animationState2, null, 1), 3);
                }
                return Boolean.TRUE;
            default:
                animationState = this.owner;
                // Kind 1 always launches settle variant 2 and returns Unit.
                CoroutineLauncher.launch$default(this.scope, null, null, new SettleLambda(animationState, null, 2), 3);
                return Unit.INSTANCE;
        }
    }
}
