package api.dto;

import serialization.Serializer;

/**
 * Supplies the serializer for the FirebaseApiEndpointDTO type.
 */
public final class SerializerProvider08 {
    /**
     * Returns the shared singleton instance; nothing is allocated per call.
     */
    public final Serializer serializer() {
        return FirebaseApiEndpointDTOSerializer.INSTANCE;
    }
}
