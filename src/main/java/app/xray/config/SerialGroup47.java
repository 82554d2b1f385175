/*
 * Returns the shared HttpupgradeSettingsSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup47 {
    public final KSerializer serializer() {
        return HttpupgradeSettingsSerializer.INSTANCE;
    }
}
