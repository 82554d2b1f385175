/*
 * Returns DeviceInfoDTOSerializer.INSTANCE typed as serialization.Serializer rather than
 * KSerializer.
 */
package api.dto;

import serialization.Serializer;

public final class SerializerProvider17 {
    public final Serializer serializer() {
        return DeviceInfoDTOSerializer.INSTANCE;
    }
}
