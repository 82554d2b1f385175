package ad.measurement;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import java.util.Collections;
import java.util.Iterator;

/**
 * Receives volume changes and forwards updated volume values to {@link AdSession} instances.
 */
public final class VolumeObserver extends ContentObserver {

    /**
     * Last volume value sent to the sessions.
     */
    public float lastVolume = 0.0F;

    /**
     * Context supplied for accessing system services.
     */
    public final Context context;

    /**
     * Source of volume data from the system.
     */
    public final AudioManager audioManager;

    /**
     * Bridge executing scripts against WebView contexts.
     */
    public final ScriptBridge bridge;

    /**
     * Holder of the most recent volume state.
     */
    public final VolumeTracker volumeState;

    /**
     * Constructs an observer for handling volume changes.
     * @param handler Handler for observing changes.
     * @param context Context used to retrieve audio service.
     * @param bridge Bridge executing scripts.
     * @param volumeState Stores latest volume state.
     */
    public VolumeObserver(final Handler handler, final Context context, final ScriptBridge bridge, final VolumeTracker volumeState) {
        super(handler);
        this.context = context;
        // "audio" is the value of Context.AUDIO_SERVICE.
        this.audioManager = (AudioManager) this.context.getSystemService("audio");
        this.bridge = bridge;
        this.volumeState = volumeState;
    }

    /**
     * Computes the current system volume.
     * @return Current music stream volume as a fraction of the maximum.
     */
    public final float currentVolume() {
        final int streamVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        final int maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // A zero maximum or a zero stream volume gives 0 and avoids dividing by zero.
        if (maxVolume > 0 && streamVolume > 0) {
            // For example, 7 of 15 gives about 0.467; results above 1 are clamped to 1.
            final float volume = ((float) streamVolume) / maxVolume;
            return volume > 1.0f ? 1.0f : volume;
        }
        return 0.0F;
    }

    /**
     * Stores the latest volume value and sends it to the observed sessions.
     */
    public final void notifyVolumeChanged() {
        // Sends lastVolume, so it must be updated before this call; onChange does that.
        final float volume = this.lastVolume;
        final VolumeTracker tracker = this.volumeState;
        tracker.volume = volume;
        // The registry is looked up on the first notification and reused after that.
        if (tracker.sessionManager == null) {
            tracker.sessionManager = AdSessionRegistry.INSTANCE;
        }
        // Sends to observed sessions, not to active ones.
        final Iterator iterator = Collections.unmodifiableCollection(tracker.sessionManager.observedSessions).iterator();
        while (iterator.hasNext()) {
            final SessionContext context = ((AdSession) iterator.next()).context;
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = volume;
            arrayOfObject[1] = context.sessionId;
            ScriptBridge.INSTANCE.callScript(context.getWebView(), "setDeviceVolume", arrayOfObject);
        }
    }

    /**
     * @param selfChange {@code true} if this is a self-change notification
     */
    @Override
    public final void onChange(final boolean selfChange) {
        super.onChange(selfChange);
        final float volume = this.currentVolume();
        final float lastVolume = this.lastVolume;
        // Exact float comparison, so a change notification that leaves the volume the same sends
        // nothing.
        if (volume != lastVolume) {
            this.lastVolume = volume;
            this.notifyVolumeChanged();
        }
    }

}
