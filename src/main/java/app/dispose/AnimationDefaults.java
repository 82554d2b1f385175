/*
 * Holds one shared ProvidedValue, created once at class load from an n_2 instance built with
 * argument 25.
 */
package app.dispose;

import com.appodeal.ads.segments.n_2;

import runtime.ProvidedValue;

public abstract class AnimationDefaults {
    public static final ProvidedValue DEFAULT_ANIMATION;

    static {
        n_2 segmentFactory = new n_2(25);
        DEFAULT_ANIMATION = new ProvidedValue(segmentFactory);
    }
}
