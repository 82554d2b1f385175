package api.dto;

import serialization.Serializer;

/**
 * Supplies the serializer for the ServerIpExclusion type.
 */
public final class SerializerProvider18 {
    /**
     * Reads the static serializer field rather than an INSTANCE singleton.
     */
    public final Serializer serializer() {
        return ServerIpExclusionSerializer.serializer;
    }
}
