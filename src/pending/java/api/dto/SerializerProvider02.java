package api.dto;

import serialization.Serializer;

/**
 * Supplies the serializer for the VpnConfigDto type.
 */
public final class SerializerProvider02 {
    /**
     * Returns the shared singleton instance; nothing is allocated per call.
     */
    public final Serializer serializer() {
        return VpnConfigDtoSerializer.INSTANCE;
    }
}
