package app.bootstrap

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.ads.wrapper.ViewHolderState
import app.logging.Logger2
import app.network2.NetworkStateMonitor
import appcore.AppName
import dilookup.KoinLookup
import kotlin.reflect.KClass
import app.process.CoroutineErrorHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app-wide state that App fills in at start: the Application, the scope that outlives every
 * screen, which app this is and its version, the app's logger and the network monitor.
 */
object AppContext {

    lateinit var app: Application

    /**
     * Work that must outlive a screen; one failed job doesn't cancel the others, and its failure is
     * logged and rethrown unless the app settings forbid the app to crash (CoroutineErrorHandler).
     */
    val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineErrorHandler(CoroutineExceptionHandler, 3))

    lateinit var appName: AppName

    var version: Int = 0

    /** Which built-in backend address a blank stored one falls back to (PrefsCache.readUrl). */
    var listOfAppVersion: AppDefaults = DefaultsReady

    var appTag: String = ""

    val logger: Logger2 = Logger2(tag = "App")

    lateinit var networkStateMonitor: NetworkStateMonitor

    /** Where the app's start stands (see [AppState]). */
    @Volatile var appState: AppState = AppState.Starting

    /** The app's state at the moment of reading (FactoryFunction 15 names it currentValue). */
    val currentValue: AppState get() = appState

    /** Gives the activity that the app's notifications and ads return to. */
    lateinit var auctionConfig: () -> KClass<out Activity>

    /** Opens the app from the VPN entry in the system settings. */
    fun configureIntent(ctx: Context): PendingIntent =
        PendingIntent.getActivity(ctx, 0, Intent(ctx, auctionConfig().java), PendingIntent.FLAG_IMMUTABLE)

    /** The started dependency container. */
    fun getDependencies(): ViewHolderState = KoinLookup.koin()
}
