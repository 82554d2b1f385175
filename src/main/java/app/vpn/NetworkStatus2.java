/*
 * Single-constant enum, NO_NETWORK, with its entries list built at load.
 */
package app.vpn;

import kotlin.enums.EnumEntries;

public enum NetworkStatus2 {
    NO_NETWORK;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    NetworkStatus2() {}
}
