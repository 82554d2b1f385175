/*
 * Returns the shared SockoptSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup19 {
    public final KSerializer serializer() {
        return SockoptSerializer.INSTANCE;
    }
}
