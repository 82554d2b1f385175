/*
 * DEFAULT is built on a second instance made with every mask bit set, and uses that instance as
 * its parent, fallback and override.
 */
package codegen.metadata;

/** Data holder whose arguments take default values where the matching bit of the mask is set. */
public final class ModifierOptions {

    public static final ModifierOptions DEFAULT;

    static {
        // Mask 1023 sets bits 1 through 512: both default flags and flagged become true, the other
        // booleans false, all three links null, and pruned false.
        ModifierOptions parent = new ModifierOptions(false, false, false, false, false, null, false, null, null, 1023);
        // Mask 988 is 4+8+16+64+128+256+512; bit 32 is clear, so parent is kept and both fallback
        // and override point to it, while the two default flags stay false.
        DEFAULT = new ModifierOptions(false, false, false, false, false, parent, false, null, null, 988);
    }

    public final boolean defaultEnabled;
    public final boolean defaultVisible;
    public final boolean strict;
    public final boolean verbose;
    public final boolean lenient;
    public final ModifierOptions parent;
    public final boolean flagged;
    public final ModifierOptions fallback;
    public final ModifierOptions override;
    public final boolean pruned;

    public ModifierOptions(
            boolean defaultEnabled, boolean defaultVisible, boolean strict,
            boolean verbose, boolean lenient, ModifierOptions parent,
            boolean flagged, ModifierOptions fallback, ModifierOptions override, int mask) {
        this.defaultEnabled = (mask & 1) != 0 ? true : defaultEnabled;
        this.defaultVisible = (mask & 2) != 0 ? true : defaultVisible;
        this.strict = (mask & 4) != 0 ? false : strict;
        this.verbose = (mask & 8) != 0 ? false : verbose;
        this.lenient = (mask & 16) != 0 ? false : lenient;
        this.parent = (mask & 32) != 0 ? null : parent;
        this.flagged = (mask & 64) != 0 ? true : flagged;
        // Reads this.parent, already resolved by bit 32, so with bits 32 and 128 both set the
        // result is null.
        this.fallback = (mask & 128) != 0 ? this.parent : fallback;
        this.override = (mask & 256) != 0 ? this.parent : override;
        this.pruned = (mask & 512) == 0;
    }
}
