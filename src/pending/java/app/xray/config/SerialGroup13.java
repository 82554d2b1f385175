/*
 * Returns the shared RealitySettingsSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup13 {
    public final KSerializer serializer() {
        return RealitySettingsSerializer.INSTANCE;
    }
}
