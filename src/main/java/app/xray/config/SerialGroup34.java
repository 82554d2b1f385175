/*
 * Returns the shared GrpcSettingsSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup34 {
    public final KSerializer serializer() {
        return GrpcSettingsSerializer.INSTANCE;
    }
}
