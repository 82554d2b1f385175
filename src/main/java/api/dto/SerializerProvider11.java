/*
 * Companion of ConnectionSessionResponseDto; returns
 * ConnectionSessionResponseDTOSerializer.INSTANCE as its serializer.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider11 {
    public final KSerializer serializer() {
        return ConnectionSessionResponseDTOSerializer.INSTANCE;
    }
}
