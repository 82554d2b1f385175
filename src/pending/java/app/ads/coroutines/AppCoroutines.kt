/*
 * Small suspend helpers: a loop that awaits frames until cancelled, a collector emission, reads of
 * the stored mode and state, a preferences writer for the count, and four launchers. Each launcher
 * passes the application context to VpnScreens with the Main dispatcher.
 */
package app.ads.coroutines

import callbacks.FrameCallback
import ads.util.SettingsKeys
import core.App
import core.AppContext
import core.TaskScope
import flowutil.FlowDefaults
import frames.FrameClocks
import handlers.ContextHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import paging.InitializeAction
import preferences.MutablePrefs
import prefs.KeyFlow
import app.datastore.PrefsCache
import app.datastore.WrappedFlow
import streams.FlowOps
import vpn.ConfiguredTask
import vpn.HandledTask
import vpn.PrimaryTask
import vpn.SecondaryTask
import vpn.TaskSlot
import app.links.VpnScreens

internal suspend fun CoroutineScope.awaitFramesWhileActive() {
    // Each pass awaits the next frame from the clock of the current context; after cancellation
    // the loop stops at the next isActive check.
    while (coroutineContext.isActive) {
        FrameClocks.clockOf(currentCoroutineContext()).awaitFrame(FrameCallback(15))
    }
}

internal suspend fun FlowCollector<Boolean>.emitInitialRefresh() {
    // the action stays null here, so false is emitted
    val action: InitializeAction? = null
    emit(action == InitializeAction.LAUNCH_INITIAL_REFRESH)
}

internal suspend fun CoroutineScope.loadModeAndState(): Pair<Any?, Any?> {
    // The mode is read with "Global" as its default. The state is the first value of the wrapped
    // flow over the same store.
    val mode = FlowDefaults.firstOrDefault(KeyFlow(PrefsCache.dataStore().data, SettingsKeys.modeKey, 0), "Global")
    val store = PrefsCache.dataStore()
    val state = FlowOps.firstOf(WrappedFlow(store.data, PrefsCache.stateKey, store, 1))
    return Pair(mode, state)
}

/**
 * Returns the edit block instead of running it, so the caller decides when the count is written.
 */
internal fun storeCount(count: Int): suspend (MutablePrefs) -> Unit = { prefs ->
    prefs.set(PrefsCache.countKey, count)
}

internal suspend fun TaskScope.runPrimaryTask(): Result<Any?> {
    val context = AppContext.get()
    return VpnScreens.runPrimary(this, context, PrimaryTask, TaskSlot.PRIMARY, Dispatchers.Main)
}

internal suspend fun TaskScope.runConfiguredTask(): Result<Any?> {
    val context = AppContext.get()
    // The settings are read once at call time, so later changes don't reach this run.
    val settings = App.instance.graph.component().vpnSettings.value
    return VpnScreens.runConfigured(this, context, settings, ConfiguredTask, TaskSlot.CONFIGURED, Dispatchers.Main)
}

internal suspend fun TaskScope.runHandledTask(): Result<Any?> {
    val context = AppContext.get()
    val handler = ContextHandler(context, 3)
    return VpnScreens.runHandled(this, context, HandledTask, handler, Dispatchers.Main)
}

internal suspend fun TaskScope.runSecondaryTask(): Result<Any?> {
    val context = AppContext.get()
    return VpnScreens.runSecondary(this, context, SecondaryTask, TaskSlot.SECONDARY, Dispatchers.Main)
}
