/*
 * Joins socket protection, traffic-stat and tunnel-opening callbacks with client lifecycle
 * notifications in one interface.
 */
package mobile;

public interface ClientCallbacks extends FdProtector, TrafficStatsUpdater, TunnelOpener {
	void clientReady();
	void clientShutdown();
	void linkConnectionLost();
	@Override
	boolean protect(long fd);
	@Override
	void onTrafficStatsUpdate(long tx, long rx);
	@Override
	long openTunnel(ClientTunnelConfig config);
}
