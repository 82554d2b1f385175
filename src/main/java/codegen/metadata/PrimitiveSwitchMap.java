/*
 * Builds, once at class load, an array indexed by PrimitiveKind ordinal that gives eight kinds the
 * case numbers 1 to 8, for switch statements over that enum.
 */
package codegen.metadata;

import primitives.PrimitiveKind;

/** Ordinal-to-case table for switches over PrimitiveKind. */
public abstract class PrimitiveSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from values() at run time; constants given no entry keep 0.
        int[] mapping = new int[PrimitiveKind.values().length];
        try {
            // Each lookup has its own try, so a constant absent from the enum at run time, which
            // throws NoSuchFieldError, skips only its own entry.
            mapping[PrimitiveKind.BOOLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PrimitiveKind.CHAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PrimitiveKind.BYTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PrimitiveKind.SHORT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PrimitiveKind.INT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PrimitiveKind.FLOAT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PrimitiveKind.LONG.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PrimitiveKind.DOUBLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
