package app.db.entity;

import kotlin.enums.EnumEntries;

/**
 * Reordering these constants changes their ordinals and the order of $ENTRIES.
 */
public enum DeviceIdType {
    ADVERTISING_ID,
    GSF_ANDROID_ID,
    ANDROID_ID,
    PSEUDO_ID,
    HW_ADDR;

    private static final EnumEntries $ENTRIES = i.a_2.w(values());
}
