/*
 * Builds three lookup tables, each an int array indexed by a constant's ordinal() and holding a
 * case number from 1 up, so code can branch on Visibility, TransitionType or Side with one array
 * read. All three are filled once, in the static initializer, before the class is first used.
 */
package app.animation;

import ad.display.Side;
import ad.display.TransitionType;
import ad.display.Visibility;

/**
 * Switch tables that map {@link Visibility}, {@link TransitionType} and {@link Side}
 * constants to case numbers.
 */
public abstract class StyleSwitchMaps {
    /**
     * Slots for constants not listed below stay 0, which matches no case; Appear gives 1 and
     * Disappear gives 2.
     */
    public static final int[] $SwitchMap$ad$display$Visibility;
    public static final int[] $SwitchMap$ad$display$TransitionType;
    public static final int[] $SwitchMap$ad$display$Side;

    static {
        // A constant missing at runtime leaves its case unmapped
        int[] visibilityMap = new int[Visibility.values().length];
        try {
            visibilityMap[Visibility.Appear.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            visibilityMap[Visibility.Disappear.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ad$display$Visibility = visibilityMap;
        int[] typeMap = new int[TransitionType.values().length];
        try {
            typeMap[TransitionType.Fade.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TransitionType.Slide.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ad$display$TransitionType = typeMap;
        // Sized from Side.values() so any ordinal indexes in range; Left, Right, Top and Bottom
        // get 1 to 4 in that order.
        int[] sideMap = new int[Side.values().length];
        try {
            sideMap[Side.Left.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sideMap[Side.Right.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sideMap[Side.Top.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sideMap[Side.Bottom.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ad$display$Side = sideMap;
    }

    public StyleSwitchMaps() {
        super();
    }


}
