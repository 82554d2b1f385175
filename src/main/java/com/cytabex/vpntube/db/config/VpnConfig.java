package com.cytabex.vpntube.db.config;

import java.util.Objects;

/**
 * A VPN server config as the backend sends it (JSON fields url, ip, port, countryCode) and as it is
 * stored. Two configs are the same config when those fields match.
 */
public class VpnConfig {
    public long id;
    public String url;
    public String ip;
    public int port;
    public String countryCode;
    public boolean active;
    public boolean toRemove;
    public IpFamily ipFamily;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VpnConfig)) {
            return false;
        }
        VpnConfig other = (VpnConfig) o;
        return port == other.port && Objects.equals(url, other.url) && Objects.equals(ip, other.ip)
                && Objects.equals(countryCode, other.countryCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, ip, port, countryCode);
    }

    @Override
    public String toString() {
        return "VpnConfig{id=" + id + ", url='" + url + "', ip='" + ip + "', port=" + port + ", countryCode='"
                + countryCode + "', active=" + active + ", toRemove=" + toRemove + ", ipFamily=" + ipFamily + '}';
    }
}
