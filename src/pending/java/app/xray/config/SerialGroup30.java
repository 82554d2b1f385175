/*
 * Returns the shared VnextSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup30 {
    public final KSerializer serializer() {
        return VnextSerializer.INSTANCE;
    }
}
