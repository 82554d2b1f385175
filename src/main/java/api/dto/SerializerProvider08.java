/*
 * Returns the shared INSTANCE of the serializer class it names, as an untyped KSerializer.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider08 {
    public final KSerializer serializer() {
        return FirebaseApiEndpointDTOSerializer.INSTANCE;
    }
}
