/*
 * Updates one MutableIntValue from a single argument, with the kind choosing how.
 */
package app.proxy.ui;

import geometry.PackedIntPair;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import runtime.MutableIntValue;

public final class ValueChangeHandler implements Function1 {

    public final int kind;
    public final MutableIntValue state;

    public ValueChangeHandler(MutableIntValue state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                boolean booleanValue = ((Boolean) value).booleanValue();
                MutableIntValue counter = this.state;
                // Counts toggles: true adds 1 and false subtracts 1, so a value of 3 becomes 4
                // after true.
                counter.setIntValue(counter.getIntValue() + (booleanValue ? 1 : -1));
                break;
            default:
                // Keeps the high 32 bits of the packed long; for example, packedValue (5L << 32) |
                // 7 stores 5.
                this.state.setIntValue((int) (((PackedIntPair) value).packedValue >> 32));
                break;
        }
        return Unit.INSTANCE;
    }
}
