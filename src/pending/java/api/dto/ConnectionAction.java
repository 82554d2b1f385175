package api.dto;

import enums.ScopeBase;

import kotlin.enums.EnumEntries;

/**
 * Wire values for connect and disconnect requests.
 */
public enum ConnectionAction {
    CONNECT,
    DISCONNECT;

    private static final EnumEntries $ENTRIES;

    static {
        // Entries are captured once at class load, in declaration order.
        ConnectionAction[] actions = values();
        $ENTRIES = ScopeBase.enumEntries(actions);
    }
}
