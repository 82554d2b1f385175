/*
 * Returns the shared StreamSettingsSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup32 {
    public final KSerializer serializer() {
        return StreamSettingsSerializer.INSTANCE;
    }
}
