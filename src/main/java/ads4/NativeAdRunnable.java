/*
 * Packs a native ad and its ad info into a Runnable, so the pair can be handed to anything that
 * takes one. The kind code fixed at construction picks which of two static LevelPlayNativeAd entry
 * points receives the pair when run executes.
 */
package ads4;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public final class NativeAdRunnable implements Runnable {

    public final int kind;
    public final LevelPlayNativeAd nativeAd;

    public final AdInfo adInfo;

    public NativeAdRunnable(LevelPlayNativeAd nativeAd, AdInfo adInfo, int kind) {
        this.kind = kind;
        this.nativeAd = nativeAd;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        // Kind 0 goes to d. Every other value, negatives included, falls through to f.
        switch (kind) {
            case 0:
                LevelPlayNativeAd.d(nativeAd, adInfo);
                break;
            default:
                LevelPlayNativeAd.f(nativeAd, adInfo);
                break;
        }
    }
}
