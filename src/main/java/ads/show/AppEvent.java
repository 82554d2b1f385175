/*
 * Three app events, with $ENTRIES caching them as Kotlin EnumEntries.
 */
package ads.show;

import kotlin.enums.EnumEntries;

public enum AppEvent {
    StartApp,
    StartVPN,
    StopVPN;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
