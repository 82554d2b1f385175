package ad.measurement;

import android.os.Handler;

/**
 * Holds the latest device volume and starts or stops the update loop with the app's foreground state.
 */
public final class VolumeTracker implements ForegroundListener {

    /**
     * The latest audio volume value.
     */
    public float volume = 0.0F;

    /**
     * Registry tracking the ad sessions.
     */
    public AdSessionRegistry sessionManager;

    /**
     * Observer that listens for audio changes.
     */
    public VolumeObserver volumeObserver;

    /**
     * Bridge used to call scripts in WebViews.
     */
    public final ScriptBridge bridge;

    /**
     * Singleton instance of the tracker.
     */
    public static VolumeTracker instance;

    /**
     * Constructs a volume tracker.
     * @param otherBridge Not used.
     * @param bridge Bridge used to call scripts in WebViews.
     */
    public VolumeTracker(final ScriptBridge otherBridge, final ScriptBridge bridge) {
        // Only the second bridge is kept; the first argument is never stored.
        this.bridge = bridge;
    }

    /**
     * Returns the singleton instance of the tracker, creating it on first use.
     * @return This as {@link VolumeTracker}.
     */
    public static VolumeTracker getInstance() {
        // Created on the first call; later calls return the same instance.
        if (instance == null) {
            final ScriptBridge bridge = new ScriptBridge();
            final ScriptBridge otherBridge = new ScriptBridge();
            instance = new VolumeTracker(otherBridge, bridge);
        }
        return instance;
    }

    /**
     * Starts/stops the update loop based on foreground state.
     * @param foreground True if in foreground, otherwise false.
     */
    @Override
    public final void onForegroundChanged(final boolean foreground) {
        if (foreground) {
            AdStatsRecord.INSTANCE.start();
        } else {
            // A null handler means the loop is already stopped, so going to the background twice
            // does nothing more.
            final Handler handler = AdStatsRecord.handler;
            if (handler != null) {
                // Only the pending update task is removed from the handler.
                handler.removeCallbacks(AdStatsRecord.updateTask);
                // Clearing the handler marks the loop as stopped.
                AdStatsRecord.handler = null;
            }
        }
    }

}
