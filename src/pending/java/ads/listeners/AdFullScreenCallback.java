/*
 * Handles full-screen events for a rewarded ad owned by a SettingsCompanion. When the ad shows, it
 * forces the shared state to AdShownState, sets the pending-load flag, refreshes the ads service
 * and sends a VIEW event. In debug mode it also logs and displays the price. When the ad is
 * dismissed, it logs and refreshes the service. It then launches a TaskCoroutine in the given
 * scope on the immediate main dispatcher and asks the owner to schedule a reload.
 */
package ads.listeners;

import com.google.android.gms.ads.FullScreenContentCallback;

import ads.dto.EventType;
import ads.vendor.AdMessenger;
import ads.service.AdsService;
import ads.service.AdsServiceCompanion;
import ads.state.AdShownState;

import app.coroutines.CoroutineLauncher;
import app.coroutines.Dispatchers;
import app.coroutines.android.ImmediateDispatcher;
import app.coroutines.internal.MainDispatcherHolder;
import app.coroutines.internal.SharedScope;
import app.coroutines.scheduling.SchedulerDispatcher;

import flow.AllowedTimeState;

import kotlinx.coroutines.CoroutineScope;

import app.logging.Logger2;
import app.logging.LogLevel;
import app.logging.LogConfig;

import text.HashCombiner;

public final class AdFullScreenCallback extends FullScreenContentCallback {
    public final SettingsCompanion owner;
    public final int valueCents;
    public final CoroutineScope scope;

    public AdFullScreenCallback(SettingsCompanion owner, int valueCents, CoroutineScope scope) {
        this.owner = owner;
        this.valueCents = valueCents;
        this.scope = scope;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Logger2 logger = SettingsCompanion.logger;
        SettingsCompanion settingsCompanion = this.owner;
        String message = HashCombiner.concat("Rewarded onAdClosed. ", settingsCompanion.describe());
        String tag = logger.tag;
        LogLevel level = LogLevel.Debug;
        // The message is written only when the configured minimum severity is Debug or lower, so
        // at higher thresholds it is never logged.
        if (((LogConfig) logger.config).getMinSeverity().compareTo(level) <= 0) {
            logger.log(level, tag, message, null);
        }
        AdsService.Companion.getClass();
        AdsServiceCompanion.refresh();
        SchedulerDispatcher defaultDispatcher = Dispatchers.defaultDispatcher;
        ImmediateDispatcher dispatcher = MainDispatcherHolder.dispatcher.immediate;
        CoroutineLauncher.launch(this.scope, dispatcher, null, new TaskCoroutine(0, settingsCompanion, null), 2);
        // The reload is scheduled right after the coroutine is launched on the immediate main
        // dispatcher.
        settingsCompanion.scheduleReload();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        SettingsCompanion settingsCompanion = this.owner;
        AllowedTimeState allowedTimeState = settingsCompanion.state;
        // Atomically replace the current state with the "shown" state.
        Object current;
        // Reads the current value and retries the compare-and-set until no other writer has
        // changed it in between, so whatever value was current is replaced.
        do {
            current = allowedTimeState.getValue();
        } while (!allowedTimeState.compareAndSet(current, AdShownState.INSTANCE));
        // The previous flag value returned by getAndSet is not used; only the flag being set to
        // true matters here.
        settingsCompanion.pendingLoad.getAndSet(true);
        AdsServiceCompanion companion = AdsService.Companion;
        companion.getClass();
        AdsServiceCompanion.refresh();
        settingsCompanion.sendEvent(EventType.VIEW, null, null, null);
        // The open log and the price popup happen only in debug mode, while the state change,
        // refresh and VIEW event always happen.
        if (companion.isDebugMode()) {
            Logger2 logger = SettingsCompanion.logger;
            String message = HashCombiner.concat("Rewarded onAdOpened. ", settingsCompanion.describe());
            String tag = logger.tag;
            LogLevel level = LogLevel.Debug;
            if (((LogConfig) logger.config).getMinSeverity().compareTo(level) <= 0) {
                logger.log(level, tag, message, null);
            }
            SharedScope messengerScope = AdMessenger.INSTANCE;
            // Converts cents to dollars with floating-point division; for example, 250 cents gives
            // "Rewarded Ad price: $2.5".
            AdMessenger.showMessage(settingsCompanion.context, "Rewarded Ad price: $" + this.valueCents / 100.0);
        }
    }
}
