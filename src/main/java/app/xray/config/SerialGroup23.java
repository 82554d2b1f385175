/*
 * Returns the shared SplithttpSettingsSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup23 {
    public final KSerializer serializer() {
        return SplithttpSettingsSerializer.INSTANCE;
    }
}
