/*
 * Maps each Severity ordinal to a branch number from 1 to 3 in a table filled once at class load.
 * A constant missing at run time leaves its slot 0.
 */
package app.messages;

// Maps Severity ordinals to when-branch indices
public abstract class SeveritySwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Severity.values().length];
        try {
            mapping[Severity.Regular.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Severity.Warning.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Severity.Error.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
