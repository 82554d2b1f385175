/*
 * Returns the shared TlsSettingsSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup37 {
    public final KSerializer serializer() {
        return TlsSettingsSerializer.INSTANCE;
    }
}
