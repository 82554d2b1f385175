/*
 * Lists the reasons a VPN session can be stopped, from a user request to a missing subscription.
 */
package app.vpn;

import java.io.Serializable;

import kotlin.enums.EnumEntries;

public enum VpnStopReason
        implements Serializable {
    USER_REQUEST,
    CHANGE_COUNTRY,
    CHANGE_PROTOCOL,
    FATAL,
    REVOKE,
    WATCH_DOG,
    FREE_TRAFFIC_EXCEEDED,
    TIME_EXCEEDED,
    CAN_NOT_GET_VPN_CONFIG,
    SERVER_REQUEST,
    NO_ACTIVE_SUBSCRIPTION;

    /**
     * Built once from values(), so its order matches the declaration order above.
     */
    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    VpnStopReason() {}
}
