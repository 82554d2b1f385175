/*
 * Immutable pair of flags built from three booleans: isVisible takes the eligible argument and
 * isClickable takes the showing argument.
 */
package app.state2;

public final class FlagPair {
    public final boolean isVisible;
    public final boolean isClickable;

    public FlagPair(boolean eligible, boolean loaded, boolean showing) {
        this.isVisible = eligible;
        this.isClickable = showing;
    }
}
