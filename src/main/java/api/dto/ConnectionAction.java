/*
 * Two connection actions; class load also builds a Kotlin EnumEntries list from values().
 */
package api.dto;



import kotlin.enums.EnumEntries;

public enum ConnectionAction {
    CONNECT,
    DISCONNECT;

    private static final EnumEntries $ENTRIES;

    static {
        ConnectionAction[] actions = values();
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(actions);
    }
}
