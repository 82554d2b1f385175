package app.vpn2;

import app.vpn.NetworkStatus;

/**
 * Only NO_NETWORK maps to case 1; every other NetworkStatus keeps 0.
 */
public abstract class NetworkStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[NetworkStatus.values().length];
        try {
            mapping[NetworkStatus.NO_NETWORK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
