/*
 * Packs several unrelated deferred jobs into one Function0. The integer kind picks the job, and
 * the three stored values are cast to the types that job expects. Kind 0 reports an impression
 * through the ad loader. Kind 1 forwards to a stored three-argument function. Kinds 2 to 5 build
 * SDK objects, and any other kind detaches a view listener. Callers must pair each kind with
 * values of the matching types, since the casts are checked only when invoke runs.
 */
package ad.measurement

import ads5.AdContent
import adloader.AdLoader
import com.appodeal.ads.utils.AttachStateListener
import lazyfactory.synchronizedLazy
import app.util.types.SynchronizedLazy
import preferences.PreferenceDataSource
import viewlisteners.ListenerRegistry
import viewtracking.TrackedView
import viewtracking.ViewListener

// Runs one of several deferred tasks, chosen by kind, on the three values it was given.
internal class DeferredAction(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) : Function0<Any?> {
    /**
     * Builds a kind 0 action. The name argument is dropped, and the callback sender goes into the
     * third slot.
     */
    constructor(first: AdContent?, second: AdLoader?, name: String?, third: AdApiCallbackSender?) : this(first, second, third, 0)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val adContent = first as AdContent?
                if (adContent != null) {
                    val adLoader = second as AdLoader?
                    val callbacks = third as AdApiCallbackSender?
                    if (adLoader != null) {
                        adLoader.handle { it.onImpressionRecorded() }
                        Unit
                    } else {
                        // A null loader makes this if yield null, so the elvis logs the missing
                        // callback using the sender and the ad. A present loader yields Unit and
                        // skips the log.
                        null
                    }?: AppLog.log("Callback missing for ${AdApiCallbackSender.describe(callbacks, adContent)} on onImpressionRecorded")
                    Unit
                } else {
                    // A null ad makes the outer if yield null, which skips the loader entirely and
                    // logs with no cause.
                    null
                }?: AppLog.logWithCause("Ad is missing on onImpressionRecorded", null)
                return Unit
            }
            1 -> {
                // The stored function receives the host's component, the host itself and the third
                // value, in that order, and its result is returned.
                val host = second as ComponentHost
                return (first as Function3<Any?, Any?, Any?, Any?>).invoke(host.component, host, third)
            }
            2 -> {
                // Resolves the dependencies before the initializer is created.
                (first as SdkInitializerHolder).sdkInitializer.value
                // The resolved values are discarded, and the initializer is built with no
                // arguments.
                val locator = second as ServiceLocator
                locator.networkService()
                locator.requestBodyBuilder()
                (third as TrackingProvider).eventTracker()
                return SdkInitializerImpl()
            }
            3 -> {
                // Resolves the dependencies before the environment is created.
                val contextHolder = first as ContextHolder
                contextHolder.base64Wrapper.value
                val locator = second as ServiceLocator
                locator.identity.value
                locator.sdkConfiguration()
                (third as OpenMeasurementHolder).openMeasurementManager.value
                return RequestEnvironment()
            }
            4 -> {
                // Each synchronizedLazy waits to run its supplier until it is read. The first
                // value is passed through unwrapped as the fourth argument, and the argument order
                // must match the SdkDependencies constructor.
                val tracking: TrackingProvider = second as TrackingProvider
                val locator = third as SynchronizedLazy
                return SdkDependencies(
                    synchronizedLazy(LazyValueSupplier(locator, 2)),
                    synchronizedLazy(TrackingValueSupplier(tracking, 0)),
                    synchronizedLazy(LazyValueSupplier(locator, 1)),
                    first as SynchronizedLazy,
                    synchronizedLazy(TrackingValueSupplier(tracking, 1)),
                    synchronizedLazy(TrackingValueSupplier(tracking, 2))
                )
            }
            5 -> {
                // One PreferenceDataSource, built from the holder's shared preferences and the
                // event tracker, is shared by the id provider and both readers.
                val preferences = (first as ContextHolder).sharedPreferences()
                val tracking: TrackingProvider = second as TrackingProvider
                val eventTracker = tracking.eventTracker()
                val dataSource: PreferenceDataSource =
                    PreferenceDataSource(preferences, eventTracker)
                val idProvider = FirebaseIdProvider(dataSource, eventTracker)
                val reader = SettingsReader(dataSource)
                // A new SdkInitializerImpl, separate from the one kind 2 returns.
                val initializer = SdkInitializerImpl()
                val secondReader = SettingsReader(dataSource)
                val holder = third as SdkHolder
                val configStore = holder.configStore.value
                val configDispatcher = holder.configDispatcher.value
                // The identifier is read only to force it before SdkSetup is built.
                holder.identifier.value
                return SdkSetup(
                    idProvider,
                    reader,
                    initializer,
                    secondReader,
                    configStore,
                    configDispatcher
                ).apply {
                    // apply runs after construction, so code in SdkSetup's constructor cannot see
                    // this callback.
                    this.callback = StaticFunction(2)
                }
            }
            else -> {
                // The second value must be the attach-state listener and the third the view
                // listener. The listener is removed from both the view and the registry's set for
                // that view.
                val view = first as TrackedView
                view.removeOnAttachStateChangeListener(second as AttachStateListener)
                val listener = third as ViewListener
                ListenerRegistry.holderOf(view).listeners.remove(listener)
                return Unit
            }
        }
    }
}
