/*
 * Returns AppSettingsDtoSerializer.INSTANCE typed as serialization.Serializer rather than
 * KSerializer.
 */
package api.dto;

import serialization.Serializer;

public final class SerializerProvider03 {
    public final Serializer serializer() {
        return AppSettingsDtoSerializer.INSTANCE;
    }
}
