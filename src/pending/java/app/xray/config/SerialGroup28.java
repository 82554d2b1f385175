/*
 * Returns the shared TcpSettingsSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup28 {
    public final KSerializer serializer() {
        return TcpSettingsSerializer.INSTANCE;
    }
}
