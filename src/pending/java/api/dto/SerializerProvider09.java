package api.dto;

import serialization.Serializer;

/**
 * Supplies the serializer for the ConnectionSessionDTO type.
 */
public final class SerializerProvider09 {
    /**
     * Returns the shared singleton instance; nothing is allocated per call.
     */
    public final Serializer serializer() {
        return ConnectionSessionDTOSerializer.INSTANCE;
    }
}
