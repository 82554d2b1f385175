/*
 * A view model that holds the loading state shown during startup and starts the app's module
 * initialization. ConsentFlowTask writes loading states into it, reads its VPN controller and
 * logger, and ends by calling showConsentForm or startInitialization. startInitialization launches
 * module initialization and ConsentBackgroundTask side by side in viewModelScope. Most
 * collaborators are resolved lazily from Koin on first use.
 */
package app.screens

import android.app.Activity
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.viewModelScope
import app.base.StateViewModel
import app.bootstrap.AppContext
import datastore.AppodealProviderService
import ads.manager.AdsModule
import app.lambda2.Loading as LoadingState
import app.filter.Navigator
import ads6.AdInitObserver
import app.init.ModuleHandler
import app.vpn.VpnController
import ads.consent.ConsentPrefs
import ads.consent.ConsentStatusResolver
import co.touchlab.kermit.Logger
import com.vv.common.init.InitManagerState
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The state starts as "Initializing" at progress 0.0. initState must also be an AdInitObserver,
 * because startInitialization casts it.
 */
class ConsentManager2(
    val dataStore: DataStore<Preferences>,
    @Volatile var configSource: Navigator,
    val initState: ModuleHandler,
) : StateViewModel<LoadingState>(LoadingState("Initializing", 0.0f)), KoinComponent {

    var job: Job? = null

    val logger: Logger by lazy<Logger> { Logger }

    /**
     * Resolved from Koin once, on first use inside showConsentForm.
     */
    private val consentStatusResolver: ConsentStatusResolver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ConsentStatusResolver>()
    }

    val vpnController: VpnController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<VpnController>()
    }

    private val ready = AtomicBoolean(false)

    /** The ads' consent manager (its form and stored answers), as app.dispose.StateAction's reset reads it. */
    @JvmField
    val consentFormLazy: Lazy<ads.consent.ConsentManager2> = lazy {
        // Built on first access from the app context and the ADS_PREFERENCES DataStore. A binding
        // of another type makes the cast throw ClassCastException.
        ads.consent.ConsentManager2(AppContext.app, true, get<DataStore<*>>(AdsModule.ADS_PREFERENCES) as AppodealProviderService)
    }

    private val consentPrefs: ConsentPrefs by lazy {
        get<ConsentPrefs>()
    }

    init {
        logger.i { "Instantiate: $this" }
    }

    internal suspend fun showConsentForm(
        activity: Activity,
        isEu: Boolean,
        clearPrefsOnWrongChoice: Boolean,
        goodVendors: String,
    ) {
        var consentShown = false
        // The privacy options form is shown only when ready is true and, after refresh, the second
        // value of consentInfo is true. The consentPrefs form below runs in either case and
        // receives ready.
        if (ready.get()) {
            consentStatusResolver.refresh()
            if (ConsentStatusResolver.consentInfo.value.second) {
                consentShown = true
                // Showing the form is UI work, so it runs on Main.immediate, which avoids a
                // redispatch when already on the main thread.
                withContext(Dispatchers.Main.immediate) {
                    ConsentStatusResolver.showPrivacyOptionsForm(activity)
                }
            }
        }

        // Exceptions from show are logged by message and swallowed. Initialization starts only if
        // show invokes its callback.
        try {
            consentPrefs.show(activity, ready.get(), goodVendors, clearPrefsOnWrongChoice) {
                startInitialization()
            }
        } catch (e: Exception) {
            logger.e { "Consent exception: ${e.message}" }
        }
    }

    fun startInitialization() {
        val initObserver = initState as AdInitObserver
        // Leave a previous error state so initialization can run again.
        if (initObserver.stateFlow.value is InitManagerState.ErrorState) {
            initObserver.mutableState.update { InitManagerState.Created }
        }
        // This is read after any error reset. An Initialized state skips initialize(), but
        // ConsentBackgroundTask still launches.
        val alreadyInitialized = initObserver.stateFlow.value is InitManagerState.Initialized
        // The two launches run independently, so clearing the flag does not wait for initialize()
        // to finish.
        viewModelScope.launch {
            if (!alreadyInitialized) initState.initialize()
        }
        viewModelScope.launch {
            ConsentBackgroundTask(this@ConsentManager2, 0).run(this)
        }
    }

    companion object {
        /**
         * This is the key ConsentBackgroundTask reads and clears; a missing value reads as false
         * there.
         */
        val CONSENT_ERROR_SEND = booleanPreferencesKey("CONSENT_ERROR_SEND")
    }
}
