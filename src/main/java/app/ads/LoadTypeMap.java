package app.ads;

import ad.display.LoadMode;

/** Ordinal lookup table for switching over LoadMode. */
public abstract class LoadTypeMap {

    /**
     * Indexed by LoadMode ordinal, holding case labels 1 to 3. Constants not listed stay 0.
     */
    public static final int[] typeMap = new int[LoadMode.values().length];

    static {
        // NoSuchFieldError is caught so a constant absent at runtime leaves the rest of the table
        // filled.
        try {
            typeMap[LoadMode.FullLoad.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[LoadMode.PartialLoad.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[LoadMode.StreamLoad.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
