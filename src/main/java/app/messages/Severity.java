/*
 * Three severity levels in the order Regular, Warning, Error, with their entries cached once as
 * EnumEntries.
 */
package app.messages;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * App message severity level.
 */
public enum Severity {
    Regular, Warning, Error;

    private static final EnumEntries<Severity> ENTRIES = EnumEntriesKt.enumEntries(values());
}
