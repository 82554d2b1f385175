/*
 * Returns the static serializer field of ServerIpExclusionSerializer as an untyped KSerializer.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider18 {
    public final KSerializer serializer() {
        return ServerIpExclusionSerializer.serializer;
    }
}
