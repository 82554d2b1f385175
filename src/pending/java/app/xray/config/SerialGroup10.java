/*
 * Returns the shared DnsServerSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup10 {
    public final KSerializer serializer() {
        return DnsServerSerializer.INSTANCE;
    }
}
