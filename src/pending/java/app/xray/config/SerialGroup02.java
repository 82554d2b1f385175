/*
 * Returns the shared BlackHoleSettingsSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup02 {
    public final KSerializer serializer() {
        return BlackHoleSettingsSerializer.INSTANCE;
    }
}
