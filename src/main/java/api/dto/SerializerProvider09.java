/*
 * Returns the shared ConnectionSessionDTOSerializer.INSTANCE as an untyped KSerializer on each
 * call.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider09 {
    public final KSerializer serializer() {
        return ConnectionSessionDTOSerializer.INSTANCE;
    }
}
