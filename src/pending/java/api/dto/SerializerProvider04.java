package api.dto;

import serialization.Serializer;

/**
 * Supplies the serializer for the VpnConfigRequest type.
 */
public final class SerializerProvider04 {
    /**
     * Returns the shared singleton instance; nothing is allocated per call.
     */
    public final Serializer serializer() {
        return VpnConfigRequestSerializer.INSTANCE;
    }
}
