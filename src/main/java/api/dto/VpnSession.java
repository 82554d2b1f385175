/*
 * Serializable pair of session limits, a duration in seconds and the allowed traffic in bytes,
 * compared by value on both fields.
 */
package api.dto;

import kotlinx.serialization.Serializable;

@Serializable
public final class VpnSession {
    public static final VpnSessionSerializerProvider Companion = new VpnSessionSerializerProvider();
    /**
     * Both fields feed equals and hashCode, so they must not change while the object sits in a
     * hash-based collection.
     */
    public long durationSeconds;
    public long allowedTrafficBytes;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VpnSession)) {
            return false;
        }
        VpnSession session = (VpnSession) other;
        if (this.durationSeconds != session.durationSeconds) {
            return false;
        }
        return this.allowedTrafficBytes == session.allowedTrafficBytes;
    }

    @Override
    public final int hashCode() {
        // Example: a duration of 60 and 1000 bytes give 60*31 + 1000 = 2860.
        return Long.hashCode(this.allowedTrafficBytes) + Long.hashCode(this.durationSeconds) * 31;
    }

    @Override
    public final String toString() {
        long durationSeconds = this.durationSeconds;
        return new StringBuilder("VPNSession(vpnSessionDurationSeconds=").append(durationSeconds).append(", vpnSessionAllowedTrafficBytes=").append(this.allowedTrafficBytes).append(")").toString();
    }
}
