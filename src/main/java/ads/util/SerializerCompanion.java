/*
 * Returns ApiErrorSerializer.INSTANCE as the KSerializer, creating nothing new per call.
 */
package ads.util;

import kotlinx.serialization.KSerializer;

public final class SerializerCompanion {
    public SerializerCompanion() {
    }

    public final KSerializer serializer() {
        return ApiErrorSerializer.INSTANCE;
    }
}
