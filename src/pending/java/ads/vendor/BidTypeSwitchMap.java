/*
 * Lookup table from AdKind ordinals to switch case numbers: BANNER maps to 1, INTERSTITIAL to 2,
 * REWARDED to 3 and REWARDED_INTERSTITIAL to 4. Any other ordinal keeps the default 0.
 */
package ads.vendor;

import adtype.AdKind;

/**
 * Switch map from {@link AdKind} ordinals to case indices.
 */
public abstract class BidTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] map = new int[AdKind.values().length];
        try {
            map[AdKind.BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Each entry sits in its own try block. A constant missing at run time (NoSuchFieldError)
        // leaves only its own slot at 0, and the entries after it are still filled.
        try {
            map[AdKind.INTERSTITIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdKind.REWARDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdKind.REWARDED_INTERSTITIAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = map;
    }
}
