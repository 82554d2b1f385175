/*
 * Returns the shared XrayConfigSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup04 {
    public final KSerializer serializer() {
        return XrayConfigSerializer.INSTANCE;
    }
}
