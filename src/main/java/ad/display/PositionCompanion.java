/*
 * An empty holder class; Anchor keeps one instance of it as its companion.
 */
package ad.display;

public final class PositionCompanion {}
