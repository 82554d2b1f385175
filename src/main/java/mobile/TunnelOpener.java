/*
 * Declares one callback that takes a tunnel configuration and returns a long.
 */
package mobile;

public interface TunnelOpener {
	long openTunnel(ClientTunnelConfig config);
}
