/*
 * Returns the shared OutboundSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup41 {
    public final KSerializer serializer() {
        return OutboundSerializer.INSTANCE;
    }
}
