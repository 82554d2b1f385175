/*
 * Returns the shared MuxSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup45 {
    public final KSerializer serializer() {
        return MuxSerializer.INSTANCE;
    }
}
