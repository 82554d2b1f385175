/*
 * Returns the shared ProxyConfigDTOSerializer.INSTANCE as an untyped KSerializer on each call.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider12 {
    public final KSerializer serializer() {
        return ProxyConfigDTOSerializer.INSTANCE;
    }
}
