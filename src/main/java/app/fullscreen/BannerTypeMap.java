package app.fullscreen;

/**
 * Switch map from {@link RequestType} ordinals to case indices for the banner request type.
 */
public abstract class BannerTypeMap {
    public static final int[] $SwitchMap$app$fullscreen$RequestType;

    static {
        // Only BANNER_GET gets case 1; every other ordinal keeps 0 and matches no case.
        int[] map = new int[RequestType.values().length];
        try {
            map[RequestType.BANNER_GET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$fullscreen$RequestType = map;
    }
}
