/*
 * Returns the shared RequestIpAccessDTOSerializer.INSTANCE as an untyped KSerializer on each call.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider13 {
    public final KSerializer serializer() {
        return RequestIpAccessDTOSerializer.INSTANCE;
    }
}
