/*
 * Companion helper that returns VpnSessionDtoSerializer.INSTANCE as the serializer for VpnSession.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class VpnSessionSerializerProvider {
    public final KSerializer serializer() {
        return VpnSessionDtoSerializer.INSTANCE;
    }
}
