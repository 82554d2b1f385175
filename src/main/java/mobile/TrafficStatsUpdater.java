/*
 * Declares one callback that receives two long counters, tx then rx.
 */
package mobile;

public interface TrafficStatsUpdater {
	void onTrafficStatsUpdate(long tx, long rx);
}
