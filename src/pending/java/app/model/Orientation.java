package app.model;

import enums.EnumEntriesHelper;

import kotlin.enums.EnumEntries;

public enum Orientation {
    /**
     * Ordinals follow declaration order: Horizontal is 0, Vertical is 1.
     */
    Horizontal, Vertical;

    // Cached entries
    private static final EnumEntries<Orientation> ENTRIES = EnumEntriesHelper.entriesOf(values());
}
