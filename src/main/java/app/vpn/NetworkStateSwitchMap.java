/*
 * Maps UserNotification ordinals to switch case numbers: NETWORK_STATE gets 1, and every other
 * constant reads 0.
 */
package app.vpn;

public abstract class NetworkStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[UserNotification.values().length];
        try {
            mapping[UserNotification.NETWORK_STATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
