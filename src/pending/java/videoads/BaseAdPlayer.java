/*
 * Base for video ad players. Subclasses supply the media backend through the abstract hooks, and
 * the final methods drive the lifecycle. They turn player state changes into listener callbacks
 * and auction events on the AdContext reached through adSession. start resets state and loads the
 * media. onLoaded records the duration, seeks and begins playback if a seek is pending, and
 * reports the first load once. The completed flag gates most notifications, so events stop after
 * completion or error, and ProgressTracker polls the player between resume and pause.
 */
package videoads;

import android.net.Uri;
import android.view.View;

import dispatch.PlaybackHandler;
import dispatch.SkipHandler;
import dispatch.VolumeListener;

import app.dispatch3.UriCallback;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import app.auction.AuctionHandler;

import listeners.AdEventSink;
import listeners.VideoAdListener;

import ad.display.AdLoadRequest;
import display.AdEvent;

import scheduling.ConfigCallback;

import slots.AdContext;

public abstract class BaseAdPlayer implements
        VolumeListener,
        SkipHandler,
        PlaybackHandler {

    /**
     * Its owner AdContext supplies the listener, auction handler and error reporter; while it is
     * null every notification is skipped.
     */
    public UriCallback adSession;
    public Uri mediaUri;
    /**
     * Playback position in milliseconds, set by startPlayback and by skip, and used as the seek
     * target when onLoaded begins playback.
     */
    public long positionMs;
    public final ProgressTracker progressTracker;
    public volatile boolean muted = false;
    public volatile boolean started = false;
    /**
     * Stays -1 until onLoaded reads the duration; ProgressTracker computes percentages only while
     * it is positive.
     */
    public long durationMs = -1;
    /**
     * Set once by onLoaded, so the view-attached callback and the start report fire only for the
     * first load.
     */
    public final AtomicBoolean prepared = new AtomicBoolean(false);
    /**
     * Set by start so that the next onLoaded seeks to positionMs and begins playback; cleared by
     * that onLoaded or by skip.
     */
    public final AtomicBoolean seekPending  = new AtomicBoolean(false);
    /**
     * Terminal flag set by notifyComplete or notifyError and cleared only by start; most
     * notifications check it and do nothing once it is set.
     */
    public final AtomicBoolean completed = new AtomicBoolean(false);
    /**
     * Last position passed to reportProgress, starting at -1, so the same position is never
     * dispatched twice in a row.
     */
    public final AtomicLong lastReportedPosition = new AtomicLong(-1);

    public BaseAdPlayer() {
        progressTracker = new ProgressTracker(this);
    }

    public abstract void prepare();

    public abstract void startPlayer();

    public abstract void onBeforeLoad();

    public abstract void onLoadComplete();

    public abstract boolean isPlaying();

    public abstract void applyVolume(float volume);

    public abstract void onBeforeSkip();

    public abstract View getPlayerView();

    public abstract float getVolume();

    public abstract void seekTo(long position);

    public abstract long getPosition();

    public abstract void loadMedia(Uri uri) throws IOException;

    public abstract long getDuration();

    public void prepareSkip() {
        onBeforeSkip();
    }

    public void beginPlayback() {
        startPlayer();
    }

    @Override
    public final void skip() {
        // A skip is ignored before playback has started or after completion.
        if (!started || completed.get()) return;
        // Failures in the skip hook or the position read are swallowed, so the seek to the end
        // still runs.
        try {
            // Clearing a pending seek stops a later onLoaded from restarting playback at the saved
            // position.
            seekPending.set(false);
            prepareSkip();

            positionMs = getPosition();
        } catch (Exception ignored) {}
        // Jump to the end of the media.
        long target = durationMs;
        try { seekTo(target); } catch (Exception ignored) {}
        // Skip events go out only if the ad has not completed by this point.
        if (!completed.get()) {
            UriCallback s = adSession;
            if (s != null) {
                AdContext slot = s.owner;
                VideoAdListener l = (VideoAdListener) slot.listener;
                if (l != null) l.onSkip();
                slot.auctionHandler.dispatchEvent(AdEvent.OnSkip, new Object[0]);
            }
        }
    }

    public void setVolume(float volume) {
        applyVolume(volume);
    }

    /**
     * Mute state changes only on a transition. Volume 0 while unmuted mutes, and any nonzero
     * volume while muted unmutes; for example, volumes 0, 0, 0.5 dispatch one OnMute and then one
     * OnUnMute.
     */
    public final void onVolumeChanged(float volume) {
        if (volume == 0f && !muted) {
            muted = true;
            notifyMuteChanged(true);
        } else if (volume != 0f && muted) {
            muted = false;
            notifyMuteChanged(false);
        }

        // Unlike mute events, the listener's volume callback fires on every call until completion.
        if (!completed.get()) {
            UriCallback s = adSession;
            if (s != null) {
                AdContext slot = s.owner;
                VideoAdListener l = (VideoAdListener) slot.listener;
                if (l != null) l.onVolumeChanged(volume);
            }
        }
    }

    @Override
    public final void onVolumeFull(Integer sessionId) {
        // Routes through the overridable setVolume, and any failure is swallowed.
        try { setVolume(1f); } catch (Exception ignored) {}
    }

    @Override
    public final void onVolumeZero(Integer sessionId) {
        try { setVolume(0f); } catch (Exception ignored) {}
    }

    public final void pause() {
        if (!completed.get()) {
            UriCallback s = adSession;
            if (s != null) {
                AdContext slot = s.owner;
                VideoAdListener l = (VideoAdListener) slot.listener;
                if (l != null) l.onPaused();
                slot.auctionHandler.dispatchEvent(AdEvent.OnPause, new Object[0]);
            }
        }
        // Polling stops even after completion: clearing running makes an already queued onRun
        // return early, and the scheduled task is cancelled.
        progressTracker.running.set(false);
        ConfigCallback.cancel(progressTracker);
    }

    public final void resume() {
        if (!completed.get()) {
            UriCallback s = adSession;
            if (s != null) {
                AdContext slot = s.owner;
                slot.prepareResume();
                VideoAdListener l = (VideoAdListener) slot.listener;
                if (l != null) l.onResumed();
                slot.auctionHandler.dispatchEvent(AdEvent.OnResume, new Object[0]);
            }
        }
        // Polling restarts only before completion, and the tracker is cancelled before it is
        // scheduled again.
        if (completed.get()) return;
        progressTracker.running.set(false);
        ConfigCallback.cancel(progressTracker);
        progressTracker.running.set(true);
        ConfigCallback.schedule(progressTracker);
    }

    @Override
    public final void start() {
        try {
            // Resetting completion and the quartile counter lets a restarted ad fire start and
            // quartile events again, and the pending seek makes onLoaded begin playback.
            completed.set(false);
            progressTracker.quartileIndex.set(0);
            seekPending.set(true);
            // Passing false takes the load path; actual playback begins when onLoaded later runs
            // with the seek pending.
            startPlayback(false, 0L);
        } catch (Exception e) {
            notifyError(new AdLoadRequest(e.getMessage() != null ? e.getMessage() : "Unknown error"));
        }
    }

    public final void onLoaded() {
        try {
            // A failed duration read leaves durationMs unchanged, which is -1 if it was never
            // read.
            durationMs = getDuration();
        } catch (Exception ignored) {}
        // compareAndSet makes the seek-and-play step run once per start, even if onLoaded is
        // called again.
        if (seekPending.compareAndSet(true, false)) {
            startPlayback(true, positionMs);
        }
        if (prepared.compareAndSet(false, true)) {
            UriCallback s = adSession;
            if (s != null) {
                AdContext slot = s.owner;
                VideoAdListener l = (VideoAdListener) slot.listener;
                if (l != null) l.onAdViewAttached(getPlayerView());
                slot.errorReporter.reportStart(slot);
            }
        }
    }

    public final void notifyComplete() {
        // compareAndSet makes OnComplete dispatch at most once until start resets the flag.
        if (completed.compareAndSet(false, true)) {
            UriCallback s = adSession;
            if (s != null) {
                AdContext slot = s.owner;
                VideoAdListener l = (VideoAdListener) slot.listener;
                if (l != null) l.onComplete();
                slot.auctionHandler.dispatchEvent(AdEvent.OnComplete, new Object[0]);
            }
        }
    }

    public final void notifyError(AdLoadRequest error) {
        // Errors after completion are dropped, and the first error marks the ad completed even
        // when there is no session.
        if (completed.get()) return;
        UriCallback s = adSession;
        if (s != null) {
            AdContext slot = s.owner;
            AdEventSink l = (VideoAdListener) slot.listener;
            if (l != null) l.onError(error);
            slot.errorReporter.reportError(slot, error);
        }
        completed.set(true);
    }

    public final void notifyMuteChanged(boolean muted) {
        if (completed.get()) return;
        UriCallback s = adSession;
        if (s == null) return;
        AdContext slot = s.owner;
        View v = slot.getView();
        // The slot view's id is passed as the mute event argument, or null when the slot has no
        // view.
        Integer sessionId = (v != null) ? v.getId() : null;
        AuctionHandler dispatcher = slot.auctionHandler;
        if (muted) {
            dispatcher.dispatchEvent(AdEvent.OnMute, sessionId);
        } else {
            dispatcher.dispatchEvent(AdEvent.OnUnMute, sessionId);
        }
    }

    public final void reportProgress(Long pos) {
        if (pos == null) return;
        // getAndSet records the new position even when it is not dispatched. For example, two
        // polls both at 5000 ms dispatch OnProgress once, with the duration then the position as
        // arguments.
        long prev = lastReportedPosition.getAndSet(pos);
        if (prev == pos) return;
        if (completed.get()) return;
        UriCallback s = adSession;
        if (s != null) s.owner.auctionHandler.dispatchEvent(AdEvent.OnProgress, Long.valueOf(durationMs), pos);
    }

    /**
     * Without preparation, runs the pre-load hook, loads mediaUri if set, then runs the
     * load-complete hook. When prepared, it seeks to the requested position and starts the player;
     * a non-null seekTo also becomes positionMs on either path.
     */
    public final void startPlayback(boolean wasPrepared, Long seekTo) {
        try {
            if (seekTo != null) {
                positionMs = seekTo;
            }
            if (!wasPrepared) {
                onBeforeLoad();
                if (mediaUri != null) {
                    loadMedia(mediaUri);
                }
                onLoadComplete();
            } else {
                if (seekTo != null) {
                    // A seek failure is ignored, so playback still begins from the player's
                    // current position.
                    try { seekTo(seekTo); } catch (Exception ignored) {}
                }
                beginPlayback();
            }

        } catch (Exception e) {
            AdLoadRequest error = new AdLoadRequest(e.getMessage() != null ? e.getMessage() : "Unknown error");
            // After playback has started, a failure is a full error that completes the ad. Before
            // that, the slot's fail is called instead, unless the ad has already completed, and
            // completed stays unset.
            if (started) {
                notifyError(error);
            } else if (!completed.get()) {
                UriCallback s = adSession;
                if (s != null) s.owner.fail(error);
            }
        }
    }
}
