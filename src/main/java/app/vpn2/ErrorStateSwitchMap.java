/*
 * Maps VpnStopReason ordinals to switch cases: REVOKE to 1, FATAL to 2, and every other reason to
 * 0. The table is filled completely before it is assigned to the public field.
 */
package app.vpn2;

import app.vpn.VpnStopReason;

public abstract class ErrorStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[VpnStopReason.values().length];
        try {
            mapping[VpnStopReason.REVOKE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VpnStopReason.FATAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
