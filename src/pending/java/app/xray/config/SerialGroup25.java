/*
 * Returns the shared InboundSettingsSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup25 {
    public final KSerializer serializer() {
        return InboundSettingsSerializer.INSTANCE;
    }
}
