/*
 * Immutable holder for one int, with a shared ZERO instance holding 0.
 */
package app.util.holder;

public final class ValueHolder {
    public static final ValueHolder ZERO = new ValueHolder(0);
    public final int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    private final void handleFlag(Boolean flag) {
    }
}
