/*
 * Wraps HomeScreenKt.BannerAd for a BannerAdModel as a two-argument composer function. Every kind
 * makes the same call with changed flags from ChangedFlags.update(1), and the arity argument is
 * dropped.
 */
package app.home;

import app.runtime.ChangedFlags;
import app.runtime.UiComposer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenInvoker implements Function2 {
    public final int kind;
    public final BannerAdModel owner;

    public ScreenInvoker(BannerAdModel owner2, int arity, int kind) {
        this.kind = kind;
        this.owner = owner2;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        switch (kind) {
            case 0:
                // The second invoke argument is not read, so the replay uses fixed flags rather
                // than the ones passed in.
                HomeScreenKt.BannerAd(this.owner, (UiComposer) obj, ChangedFlags.update(1));
                break;
            case 1:
                HomeScreenKt.BannerAd(this.owner, (UiComposer) obj, ChangedFlags.update(1));
                break;
            default:
                HomeScreenKt.BannerAd(this.owner, (UiComposer) obj, ChangedFlags.update(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
