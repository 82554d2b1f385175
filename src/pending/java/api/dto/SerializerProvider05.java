package api.dto;

import serialization.Serializer;

/**
 * Supplies the serializer for the AvailableServersRequest type.
 */
public final class SerializerProvider05 {
    /**
     * Returns the shared singleton instance; nothing is allocated per call.
     */
    public final Serializer serializer() {
        return AvailableServersRequestSerializer.INSTANCE;
    }
}
