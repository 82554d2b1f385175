/*
 * Returns the shared StatsSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup09 {
    public final KSerializer serializer() {
        return StatsSerializer.INSTANCE;
    }
}
