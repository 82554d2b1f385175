/*
 * Three use-site targets, with a cached Kotlin EnumEntries list built from values().
 */
package codegen.metadata;

import kotlin.enums.EnumEntries;


public enum UseSiteTarget {
    PROPERTY,
    BACKING_FIELD,
    DELEGATE_FIELD;

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
