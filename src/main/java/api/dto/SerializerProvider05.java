/*
 * Returns the shared AvailableServersRequestSerializer.INSTANCE as an untyped KSerializer on each
 * call.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider05 {
    public final KSerializer serializer() {
        return AvailableServersRequestSerializer.INSTANCE;
    }
}
