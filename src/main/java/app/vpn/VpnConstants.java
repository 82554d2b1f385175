/*
 * Holds the two protocol name strings and a single shared instance, and exposes a lazily created
 * Logger2 value.
 */
package app.vpn;

import com.vv.vpn.AppAlarmReceiver;

import app.logging.Logger2;

public final class VpnConstants {

    public static final String UDP_PROTOCOL = "udp";

    public static final String TCP_PROTOCOL = "tcp";

    public static final VpnConstants INSTANCE = new VpnConstants();

    /**
     * Reads AppAlarmReceiver.vpnConfigLazy, so the value is computed on the first call and later
     * calls get that same result.
     */
    public static final Logger2 getVpnConfig() {
        kotlin.Lazy vpnConfigLazy = AppAlarmReceiver.vpnConfigLazy;
        return (Logger2) AppAlarmReceiver.vpnConfigLazy.getValue();
    }
}
