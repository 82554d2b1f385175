package api.dto;

import serialization.Serializer;

/**
 * Supplies the serializer for the ServerCountryDto type.
 */
public final class SerializerProvider15 {
    /**
     * Reads the static serializer field rather than an INSTANCE singleton.
     */
    public final Serializer serializer() {
        return ServerCountryDtoSerializer.serializer;
    }
}
