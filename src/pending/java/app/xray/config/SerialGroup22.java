/*
 * Returns the shared RoutingRuleAttrsSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup22 {
    public final KSerializer serializer() {
        return RoutingRuleAttrsSerializer.INSTANCE;
    }
}
