/*
 * Returns DeviceSettingsDtoSerializer.INSTANCE typed as serialization.Serializer rather than
 * KSerializer.
 */
package api.dto;

import serialization.Serializer;

public final class SerializerProvider01 {
    public final Serializer serializer() {
        return DeviceSettingsDtoSerializer.INSTANCE;
    }
}
