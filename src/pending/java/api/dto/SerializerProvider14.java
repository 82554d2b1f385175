/*
 * Returns BuildInfoSerializer.INSTANCE typed as serialization.Serializer rather than KSerializer.
 */
package api.dto;

import serialization.Serializer;

public final class SerializerProvider14 {
    public final Serializer serializer() {
        return BuildInfoSerializer.INSTANCE;
    }
}
