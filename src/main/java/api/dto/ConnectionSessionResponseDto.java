/*
 * Immutable, serializable reply about a connection session: whether to disconnect, the new byte
 * and second allowances, and the points rewarded. The constructor takes a presence bitmask that
 * chooses, field by field, either the passed value or a zero default. equals, hashCode and
 * toString all cover the same four fields, so instances compare by value.
 */
package api.dto;

import kotlinx.serialization.Serializable;

@Serializable
public final class ConnectionSessionResponseDto {
    /**
     * The companion hands out ConnectionSessionResponseDTOSerializer.INSTANCE through
     * SerializerProvider11.
     */
    public static final SerializerProvider11 Companion = new SerializerProvider11();
    public final boolean shouldDisconnect;
    public final long newAllowedSessionBytes;
    public final long newAllowedSessionSeconds;
    public final long rewardedPoints;

    /**
     * Bit i of seen selects argument i+1 (shouldDisconnect, bytes, seconds, points), and a clear
     * bit forces false or 0. Example: seen=5 (binary 0101) keeps shouldDisconnect and
     * newAllowedSessionSeconds and zeroes the bytes and the points.
     */
    public ConnectionSessionResponseDto(
            int seen,
            boolean shouldDisconnect,
            long newAllowedSessionBytes,
            long newAllowedSessionSeconds,
            long rewardedPoints) {
        final int BIT0 = 1 << 0;
        if ((seen & BIT0) == 0) {
            this.shouldDisconnect = false;
        } else {
            this.shouldDisconnect = shouldDisconnect;
        }

        final int BIT1 = 1 << 1;
        if ((seen & BIT1) == 0) {
            this.newAllowedSessionBytes = 0;
        } else {
            this.newAllowedSessionBytes = newAllowedSessionBytes;
        }

        final int BIT2 = 1 << 2;
        if ((seen & BIT2) == 0) {
            this.newAllowedSessionSeconds = 0;
        } else {
            this.newAllowedSessionSeconds = newAllowedSessionSeconds;
        }

        final int BIT3 = 1 << 3;
        if ((seen & BIT3) == 0) {
            this.rewardedPoints = 0;
        } else {
            this.rewardedPoints = rewardedPoints;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConnectionSessionResponseDto)) {
            return false;
        }
        ConnectionSessionResponseDto response = (ConnectionSessionResponseDto) other;
        if (this.shouldDisconnect != response.shouldDisconnect) {
            return false;
        }
        if (this.newAllowedSessionBytes != response.newAllowedSessionBytes) {
            return false;
        }
        if (this.newAllowedSessionSeconds != response.newAllowedSessionSeconds) {
            return false;
        }
        return this.rewardedPoints == response.rewardedPoints;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, using Long.hashCode for the
        // long fields. For an all-default response, Boolean.hashCode(false) is 1237, so the hash
        // is 1237*31*31*31 = 36851467.
        return Long.hashCode(this.rewardedPoints) + ((Boolean.hashCode(this.shouldDisconnect) * 31 + Long.hashCode(this.newAllowedSessionBytes)) * 31 + Long.hashCode(this.newAllowedSessionSeconds)) * 31;
    }

    @Override
    public final String toString() {
        // The output reads ConnectionSessionResponseDTO(shouldDisconnect=..., rewardedPoints=...),
        // with DTO in capitals.
        StringBuilder builder = new StringBuilder("ConnectionSessionResponseDTO(shouldDisconnect=");
        builder.append(this.shouldDisconnect);
        builder.append(", newAllowedSessionBytes=");
        builder.append(this.newAllowedSessionBytes);
        builder.append(", newAllowedSessionSeconds=").append(this.newAllowedSessionSeconds).append(", rewardedPoints=");
        return builder.append(this.rewardedPoints).append(")").toString();
    }
}
