/*
 * Returns the static serializer field of ServerCountryDtoSerializer as an untyped KSerializer.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider15 {
    public final KSerializer serializer() {
        return ServerCountryDtoSerializer.serializer;
    }
}
