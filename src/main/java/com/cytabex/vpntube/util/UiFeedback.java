/*
 * Plays a system sound effect for each VPN event through one shared instance; each call looks up
 * the AudioManager afresh, and no state is kept between calls.
 */
package com.cytabex.vpntube.util;

import android.content.Context;
import android.media.AudioManager;

import com.cytabex.vpntube.App;

/** Short sounds for the VPN's state changes, each a different system sound effect. */
public final class UiFeedback {
    private static final UiFeedback INSTANCE = new UiFeedback();

    public static UiFeedback getInstance() {
        return INSTANCE;
    }

    /**
     * When the audio service is unavailable the sound is skipped rather than failing.
     */
    private void play(int effect) {
        AudioManager audio = (AudioManager) App.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            audio.playSoundEffect(effect);
        }
    }

    public void playConnected() {
        play(AudioManager.FX_KEY_CLICK);
    }

    public void playReconnected() {
        play(AudioManager.FX_KEYPRESS_STANDARD);
    }

    public void playNetworkUnreachable() {
        play(AudioManager.FX_KEYPRESS_INVALID);
    }

    public void playTrafficExceeded() {
        play(AudioManager.FX_KEYPRESS_RETURN);
    }
}
