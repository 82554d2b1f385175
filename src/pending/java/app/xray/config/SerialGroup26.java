/*
 * Returns the shared RoutingRuleSerializer instance on every serializer() call.
 */
package app.xray.config;

import kotlinx.serialization.KSerializer;

public final class SerialGroup26 {
    public final KSerializer serializer() {
        return RoutingRuleSerializer.INSTANCE;
    }
}
