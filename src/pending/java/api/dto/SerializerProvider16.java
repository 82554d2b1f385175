package api.dto;

import serialization.Serializer;

/**
 * Supplies the serializer for the BuildVersionInfo type.
 */
public final class SerializerProvider16 {
    /**
     * Reads the static serializer field rather than an INSTANCE singleton.
     */
    public final Serializer serializer() {
        return BuildVersionInfoSerializer.serializer;
    }
}
