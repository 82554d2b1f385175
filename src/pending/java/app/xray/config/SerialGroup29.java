/*
 * Returns the shared SniffingSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup29 {
    public final KSerializer serializer() {
        return SniffingSerializer.INSTANCE;
    }
}
