/*
 * Returns the shared InboundSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup21 {
    public final KSerializer serializer() {
        return InboundSerializer.INSTANCE;
    }
}
