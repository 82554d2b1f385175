/*
 * Holds one shared ProvidedValue, created once at class load from an n_2 instance built with
 * argument 24.
 */
package app.dispose;

import com.appodeal.ads.segments.n_2;

import runtime.ProvidedValue;

public abstract class SegmentDefaults {
    public static final ProvidedValue DEFAULT_SEGMENTS;

    static {
        n_2 segmentFactory = new n_2(24);
        DEFAULT_SEGMENTS = new ProvidedValue(segmentFactory);
    }
}
