/*
 * Each listed BannerSize ordinal is mapped to case number 1, 2 or 3; all other ordinals keep the
 * default 0.
 */
package app.banner;

// Ordinal lookup table for switches over BannerSize.
public abstract class BannerSizeMapping {
    public static final int[] $SwitchMap$app$banner$BannerSize = new int[BannerSize.values().length];

    static {
        // Each entry has its own try, so a missing enum constant (NoSuchFieldError) skips only
        // that entry.
        try {
            $SwitchMap$app$banner$BannerSize[BannerSize.Size_320x50.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$banner$BannerSize[BannerSize.Size_728x90.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$banner$BannerSize[BannerSize.Size_300x250.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
