/*
 * Returns the shared LogSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup35 {
    public final KSerializer serializer() {
        return LogSerializer.INSTANCE;
    }
}
