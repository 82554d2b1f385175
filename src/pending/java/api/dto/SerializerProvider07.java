package api.dto;

import serialization.Serializer;

/**
 * Supplies the serializer for the ConnectionHistoryDTO type.
 */
public final class SerializerProvider07 {
    /**
     * Returns the shared singleton instance; nothing is allocated per call.
     */
    public final Serializer serializer() {
        return ConnectionHistoryDTOSerializer.INSTANCE;
    }
}
