/*
 * Returns the shared ResponseSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup07 {
    public final KSerializer serializer() {
        return ResponseSerializer.INSTANCE;
    }
}
