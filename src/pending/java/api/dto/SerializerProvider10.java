package api.dto;

import serialization.Serializer;

/**
 * Supplies the serializer for the NameValueDTO type.
 */
public final class SerializerProvider10 {
    /**
     * Returns the shared singleton instance; nothing is allocated per call.
     */
    public final Serializer serializer() {
        return NameValueDTOSerializer.INSTANCE;
    }
}
