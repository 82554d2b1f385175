/*
 * Returns the shared FreedomSettingsSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup20 {
    public final KSerializer serializer() {
        return FreedomSettingsSerializer.INSTANCE;
    }
}
