// Stands in for an ad-measurement SDK's renamed periodic state updater (not served): start runs the
// update task on the main looper; the caller removes it from the handler to stop.
package ad.measurement;

import android.os.Handler;
import android.os.Looper;

public final class AdStatsRecord {
    public static final AdStatsRecord INSTANCE = new AdStatsRecord();
    public static Handler handler;
    public static int updates;
    public static final Runnable updateTask = () -> updates++;

    public void start() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            handler.post(updateTask);
        }
    }
}
