package app.lambda2;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import x.g1_2;

public final class ValueSupplier implements Function0 {
    public final int variant;
    public final g1_2 source;

    public ValueSupplier(g1_2 source, int variant) {
        this.variant = variant;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Variants 0 and 2 read source.d, which must be a MutableState; variant 1 and any other value
        // return source.f().
        switch (variant) {
            case 0:
                return ((MutableState) source.d).getValue();
            case 1:
                return source.f();
            case 2:
                return ((MutableState) source.d).getValue();
            default:
                return source.f();
        }
    }
}
