/*
 * A two-argument Compose function object that calls PreviewSettingsKt.SettingsScreen with every
 * stored value and the composer. It passes changedA and changedB through ChangedFlags.normalize,
 * but forwards changedC unchanged.
 */
package ads.core;

import app.compose.host.ChangedFlags;
import app.compose.host.ComposeContext;
import app.config.ConfigKey;
import app.providers.AppodealProviderService;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SessionTask implements Function2 {
    public final ConfigKey taskA;
    public final ConfigKey taskB;
    public final ConfigKey keyD;
    public final ConfigKey keyE;
    public final ConfigKey keyF;
    public final ConfigKey keyG;
    public final ConfigKey keyH;
    public final ConfigKey keyI;
    public final ConfigKey keyJ;
    public final ConfigKey keyK;
    public final String placementId;
    public final int timeoutMs;
    public final String adUnitName;
    public final AppodealProviderService adRequest;
    public final boolean fullScreen;
    public final boolean cacheable;
    public final List items;
    public final boolean isVisible;
    public final Function0 onShow;
    public final Function0 onClose;
    public final Function0 onError;
    public final int changedA;
    public final int changedB;
    public final int changedC;

    /**
     * The unusedLegacy argument is not stored, so only changedA, changedB and changedC reach the
     * call.
     */
    public SessionTask(ConfigKey taskA, ConfigKey taskB, ConfigKey keyD, ConfigKey keyE, ConfigKey keyF, ConfigKey keyG, ConfigKey keyH, ConfigKey keyI, ConfigKey keyJ, ConfigKey keyK, String placementId, int timeoutMs, String adUnitName, AppodealProviderService adRequest, boolean fullScreen, boolean cacheable, List items, boolean isVisible, Function0 onShow, Function0 onClose, Function0 onError, int unusedLegacy, int changedA, int changedB, int changedC) {

        this.taskA = taskA; this.taskB = taskB; this.keyD = keyD; this.keyE = keyE; this.keyF = keyF;
        this.keyG = keyG; this.keyH = keyH; this.keyI = keyI; this.keyJ = keyJ; this.keyK = keyK;
        this.placementId = placementId; this.timeoutMs = timeoutMs; this.adUnitName = adUnitName;
        this.adRequest = adRequest; this.fullScreen = fullScreen; this.cacheable = cacheable;
        this.items = items; this.isVisible = isVisible; this.onShow = onShow; this.onClose = onClose;
        this.onError = onError; this.changedA = changedA; this.changedB = changedB; this.changedC = changedC;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // The first mask is always normalize(1). The second and third are normalized from changedA
        // and changedB, while the last is changedC as given.
        PreviewSettingsKt.SettingsScreen(
            taskA, taskB, keyD, keyE, keyF, keyG, keyH, keyI, keyJ, keyK, placementId, timeoutMs,
            adUnitName, adRequest, fullScreen, cacheable, items, isVisible, onShow, onClose, onError, (ComposeContext) composer,
            ChangedFlags.normalize(1), ChangedFlags.normalize(changedA), ChangedFlags.normalize(changedB), changedC);
        return Unit.INSTANCE;
    }
}
