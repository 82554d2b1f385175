/*
 * Two orientations, Horizontal then Vertical, with their entries cached once as EnumEntries.
 */
package app.model;


import kotlin.enums.EnumEntries;

public enum Orientation {
    Horizontal, Vertical;

    // Cached entries
    private static final EnumEntries<Orientation> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
