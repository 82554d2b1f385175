/*
 * Lists the four ad kinds, with a Kotlin entries list built from values().
 */
package ads.dto;

import kotlin.enums.EnumEntries;

public enum AdType {
    BANNER,
    INTERSTITIAL,
    REWARDED,
    REWARDED_INTERSTITIAL;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
