/*
 * Builds four int lookup tables for Visibility, TransitionType, Edge and Side, each indexed by a
 * constant's ordinal() and holding case numbers from 1 up, all filled once in the static
 * initializer. The Visibility, TransitionType and Side tables hold the same numbers as the ones in
 * StyleSwitchMaps.
 */
package app.animation;

import ad.display.Edge;
import ad.display.Side;
import ad.display.TransitionType;
import ad.display.Visibility;

/**
 * Switch tables that map {@link Visibility}, {@link TransitionType}, {@link Edge}
 * and {@link Side} constants to case numbers.
 */
public abstract class TransitionSwitchMaps {
    public static final int[] $SwitchMap$ad$display$Visibility;
    public static final int[] $SwitchMap$ad$display$TransitionType;
    /**
     * Edge and Side share one numbering, Left 1, Right 2, Top 3, Bottom 4, so a case number read
     * from either table names the same direction.
     */
    public static final int[] $SwitchMap$ad$display$Edge;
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
        // Each array is sized by values().length, so every ordinal of its enum indexes within
        // bounds.
        int[] typeMap = new int[TransitionType.values().length];
        // A zero entry, left for any constant not set here, selects no case; Fade is 1 and Slide
        // is 2.
        try {
            typeMap[TransitionType.Fade.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TransitionType.Slide.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ad$display$TransitionType = typeMap;
        int[] edgeMap = new int[Edge.values().length];
        try {
            edgeMap[Edge.Left.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            edgeMap[Edge.Right.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            edgeMap[Edge.Top.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            edgeMap[Edge.Bottom.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ad$display$Edge = edgeMap;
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

    public TransitionSwitchMaps() {
        super();
    }

}
