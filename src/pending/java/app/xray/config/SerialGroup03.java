/*
 * Returns the shared PolicyLevelSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup03 {
    public final KSerializer serializer() {
        return PolicyLevelSerializer.INSTANCE;
    }
}
