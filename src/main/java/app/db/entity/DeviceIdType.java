/*
 * Lists five kinds of device identifier and offers a kotlinx serializer for the enum.
 */
package app.db.entity;

import kotlin.enums.EnumEntries;

public enum DeviceIdType {
    ADVERTISING_ID,
    GSF_ANDROID_ID,
    ANDROID_ID,
    PSEUDO_ID,
    HW_ADDR;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.KSerializer<DeviceIdType> serializer() {
        // The double cast through a wildcard type turns the untyped serializer looked up for
        // DeviceIdType.class into a typed KSerializer; the unchecked warning is suppressed above.
        return (kotlinx.serialization.KSerializer<DeviceIdType>) (kotlinx.serialization.KSerializer<?>) kotlinx.serialization.SerializersKt.serializer(DeviceIdType.class);
    }
}
