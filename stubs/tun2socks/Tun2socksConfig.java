// Stands in for tun2socks's Go mobile binding of its config (tun2socks.Tun2socksConfig): the
// settings that the stand-in Tun2socks reads (the device and its MTU) and the ones that only the
// device would use.
package tun2socks;

public final class Tun2socksConfig {
    long mtu;
    String device = "";
    String logLevel, proxy, tcpReceiveBufferSize, tcpSendBufferSize, udpTimeout;
    boolean tcpModerateReceiveBuffer;

    public long getMtu() { return mtu; }
    public String getDevice() { return device; }

    public void setMTU(long v) { mtu = v; }
    public void setDevice(String v) { device = v; }
    public void setLogLevel(String v) { logLevel = v; }
    public void setProxy(String v) { proxy = v; }
    public void setTCPReceiveBufferSize(String v) { tcpReceiveBufferSize = v; }
    public void setTCPSendBufferSize(String v) { tcpSendBufferSize = v; }
    public void setTCPModerateReceiveBuffer(boolean v) { tcpModerateReceiveBuffer = v; }
    public void setUDPTimeout(String v) { udpTimeout = v; }
}
