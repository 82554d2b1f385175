package app.ads;

import ad.display.AdLoadType;

/** Ordinal lookup table for switching over AdLoadType. */
public abstract class LoadTypeMap {

    /**
     * Indexed by AdLoadType ordinal, holding case labels 1 to 3. Constants not listed stay 0.
     */
    public static final int[] typeMap = new int[AdLoadType.values().length];

    static {
        // NoSuchFieldError is caught so a constant absent at runtime leaves the rest of the table
        // filled.
        try {
            typeMap[AdLoadType.FullLoad.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[AdLoadType.PartialLoad.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[AdLoadType.StreamLoad.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
