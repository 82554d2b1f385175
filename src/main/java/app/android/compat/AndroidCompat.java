package app.android.compat;

import android.media.AudioManager;

/** Platform services cached once they are looked up. */
public final class AndroidCompat {
    public static AudioManager audioManager;

    private AndroidCompat() {
    }
}
