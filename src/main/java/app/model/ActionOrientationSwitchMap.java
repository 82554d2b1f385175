/*
 * Builds two ordinal tables at class load. The first gives StackAction.Pop branch 1 and leaves
 * every other action at 0. The second gives Horizontal 1 and Vertical 2. Each entry has its own
 * try, so a missing constant leaves only that slot 0.
 */
package app.model;

import stack.StackAction;

// Maps StackAction and Orientation ordinals to when-branch indices
public abstract class ActionOrientationSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] actionMapping = new int[StackAction.values().length];
        try {
            actionMapping[StackAction.Pop.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = actionMapping;
        int[] orientationMapping = new int[Orientation.values().length];
        try {
            orientationMapping[Orientation.Horizontal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            orientationMapping[Orientation.Vertical.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = orientationMapping;
    }
}
