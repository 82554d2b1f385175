/*
 * Enumerates five ad vendors, each pairing a vendor name equal to its constant's name with the
 * fully qualified name of a provider class, and exposes both through getters plus a Kotlin
 * EnumEntries list.
 */
package ad.data;

import kotlin.enums.EnumEntries;

public enum AdProvider {

    AD_MOB(
            "AD_MOB",
            "com.vv.ads.admob.provider.AdMobAdsProvider"
    ),

    FACEBOOK(
            "FACEBOOK",
            "com.vv.ads.facebook.provider.FBAdsProvider"
    ),

    APPODEAL(
            "APPODEAL",
            "com.vv.ads.appodeal.provider.AppodealAdsProvider"
    ),

    UNITY_ADS(
            "UNITY_ADS",
            "com.vv.ads.unityads.provider.UnityAdsProvider"
    ),

    LEVEL_PLAY(
            "LEVEL_PLAY",
            "com.vv.ads.levelplay.provider.LevelPlayAdsProvider"
    );

    /**
     * Built once during class initialisation from values(), so getEntries hands back the same
     * list, in declaration order, on every call.
     */
    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String vendorName;
    private final String adProviderClassName;

    AdProvider(String vendorName, String adProviderClassName) {
        this.vendorName = vendorName;
        this.adProviderClassName = adProviderClassName;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getAdProviderClassName() {
        return adProviderClassName;
    }

    public final String getVendorName() {
        return vendorName;
    }
}
