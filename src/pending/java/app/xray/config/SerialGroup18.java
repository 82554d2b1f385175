/*
 * Returns the shared RoutingSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup18 {
    public final KSerializer serializer() {
        return RoutingSerializer.INSTANCE;
    }
}
