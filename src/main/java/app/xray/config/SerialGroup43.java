/*
 * Returns the shared WsSettingsSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup43 {
    public final KSerializer serializer() {
        return WsSettingsSerializer.INSTANCE;
    }
}
