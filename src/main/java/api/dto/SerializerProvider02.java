/*
 * Returns the shared VpnConfigDtoSerializer.INSTANCE as an untyped KSerializer on each call.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider02 {
    public final KSerializer serializer() {
        return VpnConfigDtoSerializer.INSTANCE;
    }
}
