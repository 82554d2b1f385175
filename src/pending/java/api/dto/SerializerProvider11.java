package api.dto;

import serialization.Serializer;

/**
 * Exposed as ConnectionSessionResponseDto.Companion for serializer lookup.
 */
public final class SerializerProvider11 {
    /**
     * Returns the shared singleton instance; nothing is allocated per call.
     */
    public final Serializer serializer() {
        return ConnectionSessionResponseDTOSerializer.INSTANCE;
    }
}
