/*
 * Supplies PolicySystemSerializer, the serializer SystemStats uses as companion.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup11 {
    public final KSerializer serializer() {
        return PolicySystemSerializer.INSTANCE;
    }
}
