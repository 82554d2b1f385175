/*
 * Maps mediation AdFormat ordinals to switch cases: BANNER to 1, INTERSTITIAL to 2 and REWARDED to
 * 3. Any other format keeps 0, and a constant missing at run time is skipped by its
 * NoSuchFieldError catch.
 */
package app.adtype;

import mediation.AdFormat;

public abstract class AdFormatSwitchMap {
    public static final int[] $SwitchMap$mediation$AdFormat = new int[AdFormat.values().length];

    static {
        try {
            $SwitchMap$mediation$AdFormat[AdFormat.BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$mediation$AdFormat[AdFormat.INTERSTITIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$mediation$AdFormat[AdFormat.REWARDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
