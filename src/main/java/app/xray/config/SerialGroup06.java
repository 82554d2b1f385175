/*
 * Returns the shared KcpSettingsSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup06 {
    public final KSerializer serializer() {
        return KcpSettingsSerializer.INSTANCE;
    }
}
