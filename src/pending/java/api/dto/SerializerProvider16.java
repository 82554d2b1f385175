/*
 * Returns the static serializer field of BuildVersionInfoSerializer as an untyped KSerializer.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider16 {
    public final KSerializer serializer() {
        return BuildVersionInfoSerializer.serializer;
    }
}
