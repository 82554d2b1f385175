/*
 * Returns the shared HttpSettingsSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup40 {
    public final KSerializer serializer() {
        return HttpSettingsSerializer.INSTANCE;
    }
}
