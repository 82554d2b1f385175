/*
 * Builds, once at class load, an array indexed by event ordinal that gives the case numbers 1 to 5
 * in declaration order.
 */
package app.callbacks;

/** Maps DbCallbackEvent ordinals to the case numbers used by switches over the event. */
public abstract class DbCallbackEventMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DbCallbackEvent.values().length];
        // Each slot is set in its own try, so a constant missing at runtime leaves its slot 0
        // instead of failing class initialization. For example, ON_UPGRADE has ordinal 2, so
        // mapping[2] becomes 3.
        try {
            mapping[DbCallbackEvent.ON_CONFIGURE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[DbCallbackEvent.ON_CREATE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[DbCallbackEvent.ON_UPGRADE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[DbCallbackEvent.ON_DOWNGRADE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[DbCallbackEvent.ON_OPEN.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
