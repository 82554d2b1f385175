/*
 * Maps ProjectionKind ordinals to case numbers 1, 2 and 3 for INVARIANT, IN and OUT, filled once
 * in the static block.
 */
package types.variance;

import typeinfo.ProjectionKind;

/** Ordinal-to-case table for switches over ProjectionKind. */
public abstract class VarianceSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Unlisted constants stay 0, and each assignment's catch lets a constant missing at run
        // time be skipped.
        int[] mapping = new int[ProjectionKind.values().length];
        try {
            mapping[ProjectionKind.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProjectionKind.IN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProjectionKind.OUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
