/*
 * Holds a tunnel's remote address, IPv4 and IPv6 CIDR strings, MTU, routes and DNS as plain Java
 * fields, registered with the go.Seq layer under an int reference number. An instance is made from
 * a given number or from a fresh one off a shared counter, then filled through its setters.
 * Equality, hashing and toString all read the same six properties and ignore the reference number.
 */
package mobile;

import go.Seq;

import java.util.Arrays;

public final class ClientTunnelConfig implements Seq.Proxy {
    private final int refnum;

    static { Mobile.touch(); }

    /**
     * Takes the reference number as given and records this object against it in Seq.
     */
    public ClientTunnelConfig(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public ClientTunnelConfig() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    // The Go-side object is the stand-in tunnel's (stubs/vpt/GoTunnel): its fields are kept here.
    private static final java.util.concurrent.atomic.AtomicInteger lastRefnum = new java.util.concurrent.atomic.AtomicInteger();
    /**
     * The first call returns 1; the atomic counter gives each call, from any thread, a distinct
     * value until the int wraps past Integer.MAX_VALUE.
     */
    private static int __New() { return lastRefnum.incrementAndGet(); }
    private String remoteIp, cidrTunIpv4, cidrTunIpv6, routes, dns;
    /**
     * Zero until set, while the string fields start as null.
     */
    private long mtu;

    public final String getRemoteIp() { return remoteIp; }
    public final void setRemoteIp(String v) { remoteIp = v; }

    public final String getCIDRTunIpv4() { return cidrTunIpv4; }
    public final void setCIDRTunIpv4(String v) { cidrTunIpv4 = v; }

    public final String getCIDRTunIpv6() { return cidrTunIpv6; }
    public final void setCIDRTunIpv6(String v) { cidrTunIpv6 = v; }

    public final long getMtu() { return mtu; }
    public final void setMtu(long v) { mtu = v; }

    public final String getRoutes() { return routes; }
    public final void setRoutes(String v) { routes = v; }

    public final String getDns() { return dns; }
    public final void setDns(String v) { dns = v; }

    @Override
    public String toString() {
        // Prints each property as Name:value followed by a comma, nulls as null, so an unset
        // instance yields
        // ClientTunnelConfig{RemoteIp:null,CIDRTunIpv4:null,CIDRTunIpv6:null,Mtu:0,Routes:null,Dns:null,}.
        StringBuilder __sb = new StringBuilder();
        __sb.append("ClientTunnelConfig").append("{");
        __sb.append("RemoteIp:").append(getRemoteIp()).append(",");
        __sb.append("CIDRTunIpv4:").append(getCIDRTunIpv4()).append(",");
        __sb.append("CIDRTunIpv6:").append(getCIDRTunIpv6()).append(",");
        __sb.append("Mtu:").append(getMtu()).append(",");
        __sb.append("Routes:").append(getRoutes()).append(",");
        __sb.append("Dns:").append(getDns()).append(",");
        return __sb.append("}").toString();
    }

    /**
     * Bumps the Seq count for this reference and returns the number itself.
     */
    @Override
    public final int incRefnum() { Seq.incGoRef(refnum, this); return refnum; }
    @Override
    public boolean equals(Object o) {
        // Any ClientTunnelConfig qualifies whatever its reference number; only the six properties
        // below decide equality.
        if (o == null || !(o instanceof ClientTunnelConfig)) {
            return false;
        }
        ClientTunnelConfig that = (ClientTunnelConfig)o;
        String this_RemoteIp = getRemoteIp();
        String that_RemoteIp = that.getRemoteIp();
        // Two nulls match, while a null against a non-null string does not.
        if (this_RemoteIp == null) {
            if (that_RemoteIp != null) { return false; }
        } else if (!this_RemoteIp.equals(that_RemoteIp)) { return false; }
        String this_CIDRTunIpv4 = getCIDRTunIpv4();
        String that_CIDRTunIpv4 = that.getCIDRTunIpv4();
        if (this_CIDRTunIpv4 == null) {
            if (that_CIDRTunIpv4 != null) { return false; }
        } else if (!this_CIDRTunIpv4.equals(that_CIDRTunIpv4)) { return false; }
        String this_CIDRTunIpv6 = getCIDRTunIpv6();
        String that_CIDRTunIpv6 = that.getCIDRTunIpv6();
        if (this_CIDRTunIpv6 == null) {
            if (that_CIDRTunIpv6 != null) { return false; }
        } else if (!this_CIDRTunIpv6.equals(that_CIDRTunIpv6)) { return false; }
        long this_Mtu = getMtu();
        long that_Mtu = that.getMtu();
        // The MTU compares as a primitive, with no null case.
        if (this_Mtu != that_Mtu) { return false; }
        String this_Routes = getRoutes();
        String that_Routes = that.getRoutes();
        if (this_Routes == null) {
            if (that_Routes != null) { return false; }
        } else if (!this_Routes.equals(that_Routes)) { return false; }
        String this_Dns = getDns();
        String that_Dns = that.getDns();
        if (this_Dns == null) {
            if (that_Dns != null) { return false; }
        } else if (!this_Dns.equals(that_Dns)) { return false; }
        return true;
    }

    @Override
    public int hashCode() {
        // Lists the same six properties as equals, so equal instances hash alike; the MTU is boxed
        // to a Long inside the array.
        return Arrays.hashCode(new Object[] {getRemoteIp(), getCIDRTunIpv4(), getCIDRTunIpv6(), getMtu(), getRoutes(), getDns()});
    }

}
