/*
 * Returns the shared DnsObjectSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup05 {
    public final KSerializer serializer() {
        return DnsObjectSerializer.INSTANCE;
    }
}
