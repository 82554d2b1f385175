/*
 * Serializable value holding two outbound stats flags; its companion SerialGroup11 supplies
 * PolicySystemSerializer. Equality and hashing use both flags, and toString prints them under
 * statsOutbound names.
 */
package app.xray.config;

import kotlinx.serialization.Serializable;

@Serializable
public final class SystemStats {
    public static final SerialGroup11 Companion = new SerialGroup11();
    public boolean outboundUplink;
    public boolean outboundDownlink;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SystemStats)) {
            return false;
        }
        SystemStats that = (SystemStats) other;
        if (this.outboundUplink != that.outboundUplink) {
            return false;
        }
        return this.outboundDownlink == that.outboundDownlink;
    }

    @Override
    public final int hashCode() {
        // Hash is 31*h(uplink)+h(downlink): Boolean.hashCode gives 1231 for true, so both true
        // yields 31*1231+1231 = 39392.
        int result = Boolean.hashCode(this.outboundUplink) * 31;
        return Boolean.hashCode(this.outboundDownlink) + result;
    }

    @Override
    public final String toString() {
        return "System(statsOutboundUplink=" + this.outboundUplink + ", statsOutboundDownlink=" + this.outboundDownlink + ")";
    }
}
