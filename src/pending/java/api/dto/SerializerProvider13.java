package api.dto;

import serialization.Serializer;

/**
 * Supplies the serializer for the RequestIpAccessDTO type.
 */
public final class SerializerProvider13 {
    /**
     * Returns the shared singleton instance; nothing is allocated per call.
     */
    public final Serializer serializer() {
        return RequestIpAccessDTOSerializer.INSTANCE;
    }
}
