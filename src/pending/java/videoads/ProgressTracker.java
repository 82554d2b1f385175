/*
 * Runs as a self-rescheduling poll for one BaseAdPlayer. On each onRun while running is set, it
 * turns the position into a percentage of durationMs and advances quartileIndex through start,
 * first quartile, midpoint, third quartile and completion. It then reports the raw position and
 * schedules itself again after pollIntervalMs. The player's pause, resume and start control it by
 * clearing or setting running, cancelling or scheduling it, and resetting quartileIndex.
 */
package videoads;

import app.dispatch3.UriCallback;

import dispatch.Sniffing;

import display.AdEvent;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import listeners.VideoAdListener;

import scheduling.ConfigCallback;

import slots.AdContext;

// Polls the player while running, firing start/quartile events and progress updates.
public final class ProgressTracker implements Sniffing {

    public final BaseAdPlayer owner;
    public final AtomicBoolean running;
    /**
     * Next milestone to fire, from 0 to 4; start resets it to 0, and each milestone reached
     * advances it by one.
     */
    public final AtomicInteger quartileIndex;
    /**
     * Delay in milliseconds between polls, fixed at 16.
     */
    public final int pollIntervalMs;

    public ProgressTracker(BaseAdPlayer owner) {
        this.owner = owner;
        this.running = new AtomicBoolean(false);
        this.quartileIndex = new AtomicInteger(0);
        this.pollIntervalMs = 16;
    }

    @Override
    public final void onRun() {
        BaseAdPlayer p = owner;
        // Once running is cleared the chain ends here, without reporting progress or rescheduling.
        if (!running.get()) return;
        boolean playing = false;
        // A failing isPlaying counts as not playing, which skips the milestone checks but still
        // reports progress below.
        try { playing = p.isPlaying(); } catch (Exception ignored) {}
        if (playing) {
            Long pos = null;
            try { pos = p.getPosition(); } catch (Exception ignored) {}

            UriCallback s = p.adSession;
            AtomicBoolean eventFired = p.completed;
            // Milestones need a known positive duration, so none fire before onLoaded has read it.
            if (pos != null && p.durationMs > 0) {
                float pct = (pos * 100f) / (float) p.durationMs;
                int q = quartileIndex.get();
                // Each step fires once the position passes the next 25% mark.
                if (pct > (q * 25f) - 1f) {
                    switch (q) {
                        case 0:
                            // Events are suppressed after completion or without a session, but the
                            // index still advances below.
                            if (!eventFired.get()
                                    && s != null) {
                                AdContext slot = s.owner;
                                VideoAdListener l = (VideoAdListener) slot.listener;
                                if (l != null) {
                                    float vol = 0f;
                                    try { vol = p.getVolume(); } catch (Exception ignored) {}
                                    // The start callback receives the duration and the current
                                    // volume, or 0 if the volume read fails.
                                    l.onStarted((float) p.durationMs, vol);
                                }
                                slot.auctionHandler.dispatchEvent(AdEvent.OnStart, new Object[0]);
                            }
                            break;
                        case 1:
                            if (!eventFired.get()
                                    && s != null) {
                                AdContext slot = s.owner;
                                VideoAdListener l = (VideoAdListener) slot.listener;
                                if (l != null) l.onFirstQuartile();
                                slot.auctionHandler.dispatchEvent(AdEvent.OnFirstQuartile, new Object[0]);
                            }
                            break;
                        case 2:
                            if (!eventFired.get()
                                    && s != null) {
                                AdContext slot = s.owner;
                                VideoAdListener l = (VideoAdListener) slot.listener;
                                if (l != null) l.onMidpoint();
                                slot.auctionHandler.dispatchEvent(AdEvent.OnMidpoint, new Object[0]);
                            }
                            break;
                        case 3:
                            if (!eventFired.get()
                                    && s != null) {
                                AdContext slot = s.owner;
                                VideoAdListener l = (VideoAdListener) slot.listener;
                                if (l != null) l.onThirdQuartile();
                                slot.auctionHandler.dispatchEvent(AdEvent.OnThirdQuartile, new Object[0]);
                            }
                            break;
                        case 4:
                            // The last step fires once pos passes 99% and hands off to
                            // notifyComplete, which fires at most once.
                            p.notifyComplete();
                            break;
                    }
                    quartileIndex.incrementAndGet();
                }
            }
        }
        // The position is read again and reported on every running poll, playing or not;
        // reportProgress ignores a null read.
        Long pos = null;
        try { pos = p.getPosition(); } catch (Exception ignored) {}
        p.reportProgress(pos);
        ConfigCallback.scheduleDelayed(this, pollIntervalMs);
    }
}
