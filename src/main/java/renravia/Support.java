/*
 * Callback interface adding log, start and shutdown hooks to FdProtector and TrafficStatsUpdater.
 */
package renravia;

import mobile.FdProtector;
import mobile.TrafficStatsUpdater;

public interface Support extends FdProtector, TrafficStatsUpdater {
    void writeLog(String s);

    void onStart();

    void onShutDown();
}
