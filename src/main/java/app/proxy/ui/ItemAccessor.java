/*
 * Reads the list element at the given numeric index, discards it and returns null. Both kinds
 * behave the same, so its only effect is that List.get throws IndexOutOfBoundsException for an
 * out-of-range index.
 */
package app.proxy.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemAccessor implements Function1 {

    public final int kind;
    public final List items;

    public ItemAccessor(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                int intValue = ((Number) obj).intValue();
                this.items.get(intValue);
                break;
            default:
                int intValue2 = ((Number) obj).intValue();
                this.items.get(intValue2);
                break;
        }
        return null;
    }
}
