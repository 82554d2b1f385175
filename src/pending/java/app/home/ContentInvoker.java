/*
 * Binds an ApiResult and ad settings to HomeScreenKt.RewardInfo as a two-argument composer
 * function. The two-argument constructor sets kind 1 and the three-argument one sets kind 0, so
 * the choice of constructor picks the branch.
 */
package app.home;

import ads.util.ApiResult;

import ads.dto.AdsSettingsDTO;

import app.runtime.ChangedFlags;
import app.runtime.UiComposer;
import app.runtime.UiComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {
    public final int kind;
    public final AdsSettingsDTO theme;
    public final ApiResult content;

    public ContentInvoker(ApiResult content2, AdsSettingsDTO theme2) {
        this.kind = 1;
        this.content = content2;
        this.theme = theme2;
    }

    public ContentInvoker(ApiResult content2, AdsSettingsDTO theme2, int arity) {
        this.kind = 0;
        this.content = content2;
        this.theme = theme2;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        // This value is unboxed for both branches, though only kind 1 reads it. A non-Integer
        // second argument throws ClassCastException.
        int intValue = ((Integer) changed).intValue();
        switch (kind) {
            case 0:
                // Kind 0 replays the call with changed flags from ChangedFlags.update(1).
                HomeScreenKt.RewardInfo(this.content, this.theme, (UiComposer) obj, ChangedFlags.update(1));
                return Unit.INSTANCE;
            default:
                UiComposerImpl composer = (UiComposerImpl) obj;
                // Runs the content unless the composer can skip this group.
                if (composer.shouldRun(intValue & 1, (intValue & 3) != 2)) {
                    // When the body runs, it passes 0 as the changed flags.
                    HomeScreenKt.RewardInfo(this.content, this.theme, composer, 0);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
        }
    }
}
