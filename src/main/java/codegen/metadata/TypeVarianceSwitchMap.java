/*
 * Maps VarianceKind ordinals to case numbers, 1 for IN_VARIANCE and 2 for INVARIANT, computed once
 * at class load; every other constant maps to 0.
 */
package codegen.metadata;

import typesystem.VarianceKind;

/** Ordinal-to-case table for switches over VarianceKind. */
public abstract class TypeVarianceSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[VarianceKind.values().length];
        try {
            mapping[VarianceKind.IN_VARIANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VarianceKind.INVARIANT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
