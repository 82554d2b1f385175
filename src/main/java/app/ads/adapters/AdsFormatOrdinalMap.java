/*
 * Builds, once at class load, a table from AdsFormat ordinal to a small case number: Banner 1,
 * Banner_320x50 2, Banner_728x90 3, Banner_300x250 4, Interstitial 5, InterstitialStatic 6,
 * InterstitialVideo 7, Rewarded 8, RewardedStatic 9, RewardedVideo 10.
 */
package app.ads.adapters;

import io.bidmachine.AdsFormat;

public abstract class AdsFormatOrdinalMap {

    public static final int[] $SwitchMap$io$bidmachine$AdsFormat;

    static {
        // Sized from the AdsFormat values present at runtime, so any format not listed keeps 0.
        int[] duplicateOrdinal = new int[AdsFormat.values().length];
        // Each store sits in its own try, so a constant absent from the AdsFormat class loaded at
        // runtime raises NoSuchFieldError and leaves its slot at 0, while the remaining slots
        // still fill in.
        try {
            duplicateOrdinal[AdsFormat.Banner.ordinal()] = 1;
        } catch (NoSuchFieldError throwable1) {
        }
        try {
            duplicateOrdinal[AdsFormat.Banner_300x250.ordinal()] = 4;
        } catch (NoSuchFieldError throwable1) {
        }
        try {
            duplicateOrdinal[AdsFormat.Banner_728x90.ordinal()] = 3;
        } catch (NoSuchFieldError throwable1) {
        }
        try {
            duplicateOrdinal[AdsFormat.Banner_320x50.ordinal()] = 2;
        } catch (NoSuchFieldError throwable1) {
        }
        try {
            duplicateOrdinal[AdsFormat.Interstitial.ordinal()] = 5;
        } catch (NoSuchFieldError throwable1) {
        }
        try {
            duplicateOrdinal[AdsFormat.InterstitialVideo.ordinal()] = 7;
        } catch (NoSuchFieldError throwable1) {
        }
        try {
            duplicateOrdinal[AdsFormat.InterstitialStatic.ordinal()] = 6;
        } catch (NoSuchFieldError throwable1) {
        }
        try {
            duplicateOrdinal[AdsFormat.Rewarded.ordinal()] = 8;
        } catch (NoSuchFieldError throwable1) {
        }
        try {
            duplicateOrdinal[AdsFormat.RewardedVideo.ordinal()] = 10;
        } catch (NoSuchFieldError throwable1) {
        }
        try {
            duplicateOrdinal[AdsFormat.RewardedStatic.ordinal()]= 9;
        } catch (NoSuchFieldError throwable1) {
        }
        $SwitchMap$io$bidmachine$AdsFormat = duplicateOrdinal;
    }
}
