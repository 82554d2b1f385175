/*
 * Returns the shared SerialGroup46Serializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup46 {
    public final KSerializer serializer() {
        return SerialGroup46Serializer.INSTANCE;
    }
}
