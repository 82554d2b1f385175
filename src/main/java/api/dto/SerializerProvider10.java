/*
 * Returns the shared NameValueDTOSerializer.INSTANCE as an untyped KSerializer on each call.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider10 {
    public final KSerializer serializer() {
        return NameValueDTOSerializer.INSTANCE;
    }
}
