/*
 * Callback contract for an AdManager's owner, covering lifecycle, playback-state and privacy-sheet
 * render events.
 */
package app.ads;

import ad.display.PlaybackState;
import ad.display.PrivacySheetParams;

/** Event callbacks of an AdManager. */
public interface AdEventHandler {

    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onComplete();

    void onPlayback(PlaybackState state);

    void onRender(PrivacySheetParams data);
}
