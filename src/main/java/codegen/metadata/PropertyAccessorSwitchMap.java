/*
 * Maps AccessorTarget ordinals to the case numbers 1, 2 and 3 for getter, setter and property,
 * filled once at class load.
 */
package codegen.metadata;

import descriptors.AccessorTarget;

/** Ordinal-to-case table for switches over AccessorTarget. */
public abstract class PropertyAccessorSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Other constants stay 0, and a constant missing at run time is skipped through its
        // NoSuchFieldError catch.
        int[] mapping = new int[AccessorTarget.values().length];
        try {
            mapping[AccessorTarget.PROPERTY_GETTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AccessorTarget.PROPERTY_SETTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AccessorTarget.PROPERTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
