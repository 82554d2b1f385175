package api.dto;

import serialization.Serializer;

/**
 * Supplies the serializer for the ProxyConfigDTO type.
 */
public final class SerializerProvider12 {
    /**
     * Returns the shared singleton instance; nothing is allocated per call.
     */
    public final Serializer serializer() {
        return ProxyConfigDTOSerializer.INSTANCE;
    }
}
