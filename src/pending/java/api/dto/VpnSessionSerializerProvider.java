package api.dto;

import serialization.Serializer;

/**
 * Exposed as VpnSession.Companion to look up its serializer.
 */
public final class VpnSessionSerializerProvider {
    /**
     * Returns the shared singleton instance; nothing is allocated per call.
     */
    public final Serializer serializer() {
        return VpnSessionDtoSerializer.INSTANCE;
    }
}
