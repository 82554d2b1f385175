/*
 * Holds the remaining traffic and the per-session traffic allowance in bytes as a value type. It
 * has field-wise equals and hashCode and a readable toString.
 */
package app.home;

import app.util.CommonUtils;

import app.alerts.DataUnit;

public final class TrafficBytesUiState {
    public final long remainTrafficBytes;
    public final long vpnSessionAllowedTrafficBytes;

    public TrafficBytesUiState(long remainTrafficBytes2, long vpnSessionAllowedTrafficBytes2) {
        this.remainTrafficBytes = remainTrafficBytes2;
        this.vpnSessionAllowedTrafficBytes = vpnSessionAllowedTrafficBytes2;
    }

    /**
     * Defaults pass 512 and 1024 through DataUnit.MiB.convert with BYTE as the unit. The remaining
     * amount therefore starts at half the session allowance.
     */
    public TrafficBytesUiState() {
        this(DataUnit.MiB.convert(512L, DataUnit.BYTE), DataUnit.MiB.convert(1024L, DataUnit.BYTE));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrafficBytesUiState)) {
            return false;
        }
        TrafficBytesUiState trafficBytesUiState = (TrafficBytesUiState) other;
        if (this.remainTrafficBytes == trafficBytesUiState.remainTrafficBytes && this.vpnSessionAllowedTrafficBytes == trafficBytesUiState.vpnSessionAllowedTrafficBytes) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Remaining bytes are scaled by 31 before the allowance hash is added, so swapping the two
        // values usually changes the hash.
        return Long.hashCode(this.vpnSessionAllowedTrafficBytes) + (Long.hashCode(this.remainTrafficBytes) * 31);
    }

    @Override
    public final String toString() {
        return CommonUtils.INSTANCE.appendLongAndString(this.vpnSessionAllowedTrafficBytes, ")", org.zaldetra.sdk.utils.di.g_2.k(this.remainTrafficBytes, "TrafficBytesUiState(remainTrafficBytes=", ", vpnSessionAllowedTrafficBytes="));
    }
}
