package app.fullscreen;

/**
 * Switch map from {@link RequestType} ordinals to case indices for the fullscreen request types.
 */
public abstract class FullscreenTypeMap {
    public static final int[] $SwitchMap$app$fullscreen$RequestType;

    static {
        // Sized to every constant; ordinals left unset stay 0, which matches no case.
        int[] map = new int[RequestType.values().length];
        // A constant missing at run time throws NoSuchFieldError and only leaves its slot at 0.
        try {
            map[RequestType.INTERSTITIAL_GET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[RequestType.REWARDED_GET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[RequestType.PREFETCH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$fullscreen$RequestType = map;
    }
}
