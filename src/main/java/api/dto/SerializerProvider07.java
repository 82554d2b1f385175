/*
 * Returns the shared ConnectionHistoryDTOSerializer.INSTANCE as an untyped KSerializer on each
 * call.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider07 {
    public final KSerializer serializer() {
        return ConnectionHistoryDTOSerializer.INSTANCE;
    }
}
