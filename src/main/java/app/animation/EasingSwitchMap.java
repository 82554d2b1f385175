package app.animation;

import ad.display.Easing;

/**
 * Switch table that maps {@link Easing} constants to case numbers.
 */
public abstract class EasingSwitchMap {
    public static final int[] $SwitchMap$ad$display$Easing;

    static {
        // The array is indexed by ordinal. An unmapped slot stays 0 and matches no case, so a
        // switch on it takes its default branch.
        int[] easingMap = new int[Easing.values().length];
        // A constant missing at runtime leaves its case unmapped
        try {
            easingMap[Easing.EaseIn.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            easingMap[Easing.EaseOut.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            easingMap[Easing.EaseInOut.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ad$display$Easing = easingMap;
    }

    public EasingSwitchMap() {
        super();
    }

}
