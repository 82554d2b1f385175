/*
 * Returns the shared DeviceStatusDTOSerializer.INSTANCE as an untyped KSerializer on each call.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider06 {
    public final KSerializer serializer() {
        return DeviceStatusDTOSerializer.INSTANCE;
    }
}
