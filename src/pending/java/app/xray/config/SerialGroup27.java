/*
 * Returns the shared VNextSettingsSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup27 {
    public final KSerializer serializer() {
        return VNextSettingsSerializer.INSTANCE;
    }
}
