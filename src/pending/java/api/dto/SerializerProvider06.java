package api.dto;

import serialization.Serializer;

/**
 * Supplies the serializer for the DeviceStatusDTO type.
 */
public final class SerializerProvider06 {
    /**
     * Returns the shared singleton instance; nothing is allocated per call.
     */
    public final Serializer serializer() {
        return DeviceStatusDTOSerializer.INSTANCE;
    }
}
