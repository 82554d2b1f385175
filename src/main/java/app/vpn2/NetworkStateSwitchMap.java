package app.vpn2;

import app.vpn.NetworkStatus2;

/**
 * Only NO_NETWORK maps to case 1; every other NetworkStatus2 keeps 0.
 */
public abstract class NetworkStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[NetworkStatus2.values().length];
        try {
            mapping[NetworkStatus2.NO_NETWORK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
