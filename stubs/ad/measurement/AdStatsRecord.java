// Stands in for an ad-measurement SDK's renamed periodic state updater (not served): start runs the
// update task on the main looper; the caller removes it from the handler to stop. Also its asset
// download check (SuspendTaskLambda job 5): the asset whose file grows, the length that it must
// reach, its length when the check began, the share of progress that ends the check, and the context
// and job of the next check.
package ad.measurement;

import android.os.Handler;
import android.os.Looper;

public final class AdStatsRecord {
    public static final AdStatsRecord INSTANCE = new AdStatsRecord();
    public static Handler handler;
    public static int updates;
    public static final Runnable updateTask = () -> updates++;

    public kotlinx.coroutines.flow.MutableStateFlow<Object> asset;
    public long expectedLength;
    public long startLength;
    public float threshold;
    public kotlin.coroutines.CoroutineContext context;
    public kotlinx.coroutines.Job job;

    /** Ends the download check: no further check is pending. */
    public void finish() {
        job = null;
    }

    public void start() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            handler.post(updateTask);
        }
    }
}
