/*
 * Maps StackAction ordinals to branch numbers once at class load. Pop becomes 1, Replace becomes
 * 2, and any other action stays 0.
 */
package app.model;

import stack.StackAction;

// Maps StackAction ordinals to when-branch indices
public abstract class ActionSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[StackAction.values().length];
        try {
            mapping[StackAction.Pop.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[StackAction.Replace.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
