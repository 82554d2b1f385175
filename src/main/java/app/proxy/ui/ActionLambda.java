/*
 * Packs many small no-argument actions into one Function0 type. The kind chosen at construction
 * selects a branch, and each branch reads, writes or wraps the single MutableValueState it holds.
 * Branches either update the state and return Unit, or return a value taken from the state.
 */
package app.proxy.ui;

import androidx.fragment.app.h0_2;

import checks.Assertions;

import deps.DependencyContainer;

import handlers.CallbackWrapper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import lazylist.LazyItemState;

import runtime.MutableValueState;
import runtime.ValueState;

import values.RequiredValue;

public final class ActionLambda implements Function0 {

    /**
     * Selects the branch in invoke; kinds 0 to 13 have their own cases, and any other number falls
     * to the default, which toggles the Boolean like kind 1.
     */
    public final int kind;
    public final MutableValueState state;

    public ActionLambda(MutableValueState state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue("");
                return Unit.INSTANCE;
            case 1:
                MutableValueState mutableValueState = this.state;
                // Expects a non-null Boolean; a null value throws NullPointerException on
                // unboxing.
                mutableValueState.setValue(Boolean.valueOf(!((Boolean) mutableValueState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 2:
                // Builds a new wrapper around the stored Function1 on every call.
                return new CallbackWrapper((Function1) this.state.getValue());
            case 3:
                return new LazyItemState((Function1) this.state.getValue());
            case 4:
                return (DependencyContainer) ((Function0) this.state.getValue()).invoke();
            case 5:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                ValueState valueState = this.state;
                // Unlike the other branches, this one tolerates a null state and then returns
                // null.
                return valueState != null ? (List) valueState.getValue() : null;
            case 7:
                Boolean bool = (Boolean) this.state.getValue();
                // Unboxing here makes a null stored value throw instead of being returned.
                bool.booleanValue();
                return bool;
            case 8:
                RequiredValue value = (RequiredValue) this.state.getValue();
                if (value != null) {
                    return value;
                }
                // A non-null value is returned as is; for null, fail is called, and the throw ends
                // the branch even if fail returns.
                Assertions.fail("Required value was null.");
                throw new h0_2(0);
            case 9:
                RequiredValue value2 = (RequiredValue) this.state.getValue();
                if (value2 != null) {
                    return value2;
                }
                Assertions.fail("Required value was null.");
                throw new h0_2(0);
            case 10:
                RequiredValue value3 = (RequiredValue) this.state.getValue();
                if (value3 != null) {
                    return value3;
                }
                Assertions.fail("Required value was null.");
                throw new h0_2(0);
            case 11:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                MutableValueState mutableValueState2 = this.state;
                mutableValueState2.setValue(Boolean.valueOf(!((Boolean) mutableValueState2.getValue()).booleanValue()));
                return Unit.INSTANCE;
        }
    }
}
