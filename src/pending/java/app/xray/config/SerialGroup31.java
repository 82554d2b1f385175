/*
 * Returns the shared TcpHeaderSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup31 {
    public final KSerializer serializer() {
        return TcpHeaderSerializer.INSTANCE;
    }
}
