/*
 * Returns the shared VnextUserSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup33 {
    public final KSerializer serializer() {
        return VnextUserSerializer.INSTANCE;
    }
}
