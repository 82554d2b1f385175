/*
 * Returns the shared VpnConfigRequestSerializer.INSTANCE as an untyped KSerializer on each call.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider04 {
    public final KSerializer serializer() {
        return VpnConfigRequestSerializer.INSTANCE;
    }
}
