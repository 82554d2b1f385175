/*
 * Tracks the validated, non-VPN Wi-Fi and cellular networks Android reports and publishes one
 * merged connectivity state as a replayed flow. The system callbacks onAvailable,
 * onCapabilitiesChanged, onLinkPropertiesChanged, onLosing and onLost keep a per-network cache in
 * networkStates, and each decides whether its change should reach subscribers, with Wi-Fi that has
 * internet masking cellular changes. Every accepted change goes through emitNetState, which writes
 * currentState; a coroutine started in init forwards currentState into netStateEvents, passing
 * internet-on states at once and holding internet-off states for one second. The last forwarded
 * value in netStateEvents is read back as the reference for filtering. onAvailable must create a
 * network's entry before the other callbacks act on it.
 */
package app.network2

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import app.bootstrap.AppContext
import app.logging.Logger2
import app.ui4.findEntryByKey
import app.ui4.getCacheForNetwork
import app.ui4.hasAllTransports
import app.ui4.hasRequiredCapabilities
import com.cytabex.vpntube.App
import java.net.Inet4Address
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class NetworkStateMonitor(app: App) : ConnectivityManager.NetworkCallback() {

    private val logger = Logger2(tag = "ConnectObserver")
    /**
     * Filled by onAvailable and emptied by onLost; writes that must not interleave run under
     * synchronized(networkStates), while lookups go through the concurrent map without the lock.
     */
    private val networkStates = ConcurrentHashMap<Network, NetState>()

    /**
     * Latest state chosen by emitNetState; it reaches subscribers only through the debounced
     * forwarding in init, so it can run ahead of netStateEvents.
     */
    private val currentState = MutableStateFlow(NetState(null))
    /**
     * A replay of one with DROP_OLDEST makes tryEmit always succeed without suspending, and
     * seeding the initial state guarantees replayCache[0] exists for currentNetState.
     */
    private val netStateEvents = MutableSharedFlow<NetState>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        .apply { tryEmit(currentState.value) }

    /**
     * A new subscriber first receives the last forwarded state.
     */
    val netStateFlow: SharedFlow<NetState> = netStateEvents.asSharedFlow()

    /**
     * The debounce passes an internet-on state at once but holds an internet-off state for 1000 ms
     * and drops it if a newer state arrives first; e.g. Wi-Fi losing internet followed 300 ms
     * later by cellular with internet forwards only the cellular state, plus the interim event
     * emitDirectly sends in emitNetState.
     */
    init {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        // Forwards the current state into the replayed net state events
        currentState
            .debounce { netState -> if (netState.hasInternet) 0L else 1_000L }
            .onEach { netStateEvents.emit(it) }
            .launchIn(scope)

        try {
            // All listed capabilities are required, while the two transport types match a network
            // that carries either one, so both Wi-Fi and cellular networks are reported.
            val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()

            // The callback is registered from a coroutine
            AppContext.appScope.launch(context = Dispatchers.IO) {
                val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Since API 26 the callbacks are delivered on a dedicated thread
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 26
                    // The thread is started before its looper is handed to the registration; from
                    // then on this monitor's callbacks run on it.
                    val coroutineThread = HandlerThread("Connection observer thread").apply {
                        start()
                    }
                    connectivityManager.registerNetworkCallback(
                        networkRequest,
                        this@NetworkStateMonitor,
                        Handler(coroutineThread.looper)
                    )
                } else {
                    // No handler is passed here, so the framework chooses the delivery thread.
                    connectivityManager.registerNetworkCallback(networkRequest, this@NetworkStateMonitor)
                }
            }
        } catch (e: Exception) {
            logger.error("Caught error while registering network callback", e)
        }
    }

    /**
     * Stores the network's addresses and, for Wi-Fi, its site-local IPv4 routes, and emits only
     * when the address list actually changed.
     */
    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        logLinkProperties(network, linkProperties)
        // Entries exist only after onAvailable; an unknown network is logged and ignored.
        val networkState = networkStates.getCacheForNetwork(network) ?: run {
            logger.warn(
                "onLinkPropertiesChanged(): $network. " +
                        "At this time the network[$network] should have already been created."
            )
            return
        }
        linkProperties.linkAddresses.map { it.address }.let { localAddresses ->
            // Only react when the local addresses have changed
            if (networkState.localAddresses != localAddresses) {
                // The new list is stored before the masking check, so if emission is suppressed
                // now, a later update with the same addresses will not emit either.
                networkState.localAddresses = localAddresses

                if (networkState.netType == WifiType) {
                    val ipPrefixes = linkProperties.routes
                        .filterNot { it.isDefaultRoute } // default route is the one with 0 address bits
                        .filter {
                            // It is a local route of wifi interface if its destination is a site-local. For IPv4 addresses,
                            // the below method corresponds to 10.0.0.0/8, 172.16.0.0/12, and 192.168.0.0/16.
                            it.destination.address is Inet4Address && it.destination.address.isSiteLocalAddress
                        }
                        .takeIf { it.isNotEmpty() }
                        ?.map { it.destination }

                    if (ipPrefixes != null) {
                        networkState.localRoutes = ipPrefixes
                        logger.debug { "Updating local routes for network[$network]: ${networkState.localRoutes}" }
                    } else {
                        networkState.localRoutes = null
                        logger.debug { "No local routes found in: ${linkProperties.routes}" }
                    }
                }

                // The addresses stay stored even when a cached Wi-Fi entry with internet
                // suppresses the emission below.
                if (networkState.netType == CellularType) {
                    networkStates.findEntryByKey(WifiType)?.let {
                        // Cellular changes are not emitted while WIFI has internet
                        if (it.hasInternet) {
                            logger.debug {
                                "onLinkPropertiesChanged(): $network; " +
                                        "Ignoring sending hasInternet=false for ${networkState.netType} " +
                                        "as WIFI is still available."
                            }
                            return
                        }
                    }
                }
                emitNetState(networkState)
            }
        }
    }

    /**
     * Removes the network from the cache and emits a no-internet version of it, unless Wi-Fi with
     * internet masks a lost cellular network.
     */
    override fun onLost(network: Network) {
        logLost(network)
        // Removal takes the lock so it cannot interleave with the check-and-insert in onAvailable.
        val lostNetworkState = synchronized(networkStates) { networkStates.remove(network) }
        if (lostNetworkState == null) {
            logger.warn("onLost(). At this time the network[$network] should have already been created.")
            return
        }

        if (lostNetworkState.netType == CellularType) {
            networkStates.findEntryByKey(WifiType)?.let {
                // Cellular changes are not emitted while WIFI has internet
                if (it.hasInternet) {
                    logger.debug {
                        "onLost(): $network; " +
                                "Ignoring sending hasInternet=false for ${lostNetworkState.netType} " +
                                "as WIFI is still available."
                    }
                    return
                }
            }
        }

        val prevStoredAvailableState = currentState.value
        // True when the latest chosen state has already been forwarded, that is, currentState
        // equals the replayed value.
        val isLastInquirer = prevStoredAvailableState == currentNetState()
        emitNetState(lostNetworkState.copy(hasInternet = false))

        // If the latest chosen state had internet but was not yet forwarded, it is chosen again
        // after the no-internet event so that it is what currentState ends on.
        if (!isLastInquirer && prevStoredAvailableState.hasInternet) {
            logger.warn("Resending the latest state: $prevStoredAvailableState")
            emitNetState(prevStoredAvailableState)
        } else {
            // If cellular mobile data is still available at this moment
            if (lostNetworkState.netType == WifiType) {
                // Losing Wi-Fi hands over to a cached cellular entry with internet; emitNetState
                // adds a no-internet event between them when the last forwarded state still has
                // internet.
                networkStates.findEntryByKey(CellularType)?.let {
                    if (it.hasInternet) {
                        logger.debug { "Emit event: cellular hasInternet true just after WIFI disappeared." }
                        emitNetState(it)
                    }
                }
            }
        }
    }

    /**
     * Derives hasInternet and the transport type, stores them in the cache, and emits unless a
     * masking rule applies.
     */
    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        logCapabilities(network, networkCapabilities)
        var networkState = networkStates.getCacheForNetwork(network).let {
            if (it == null) {
                logger.warn(
                    "onCapabilitiesChanged(). At this time the network[$network] should have already been created."
                )
                return
            }
            it
        }
        val hasInternet = networkCapabilities.hasRequiredCapabilities()
        // Wifi takes priority over cellular
        val netType = when {
            // Wi-Fi is tested first, so a network reporting both transports counts as Wi-Fi, and
            // one with neither becomes NoneType.
            networkCapabilities.hasAllTransports(NetworkCapabilities.TRANSPORT_WIFI) -> WifiType
            networkCapabilities.hasAllTransports(NetworkCapabilities.TRANSPORT_CELLULAR) -> CellularType
            else -> NoneType
        }
        // The cached state is replaced only when it has changed
        if (
            networkState.hasInternet != hasInternet ||
            networkState.netType != netType
        ) {
            // The map entry is replaced with a copy under the lock instead of being changed in
            // place.
            networkState = networkState.copy(hasInternet = hasInternet, netType = netType)
            synchronized(networkStates) {
                networkStates[network] = networkState
            }
        }
        // Nothing to emit until the network has local addresses
        if (networkState.localAddresses?.isNotEmpty() != true) return

        // The two masking rules mirror each other: cellular is hidden behind Wi-Fi with internet,
        // and Wi-Fi without internet is hidden behind cellular with internet, so the flow does not
        // report no internet while the other transport still provides it.
        if (networkState.netType == CellularType) {
            // Cellular changes are not emitted while WIFI has internet
            networkStates.findEntryByKey(WifiType).takeIf {
                it?.hasInternet == true
            }?.let {
                logger.debug {
                    "onCapabilitiesChanged(): $network; " +
                            "Ignoring emit netState for ${networkState.netType} " +
                            "as WIFI is still available."
                }
                return
            }
        } else if (netType == WifiType && !hasInternet) {
            // WIFI without internet is not emitted while Cellular has internet
            networkStates.findEntryByKey(CellularType).takeIf {
                it?.hasInternet == true
            }?.let {
                logger.warn(
                    "onCapabilitiesChanged(): $network; " +
                            "Ignoring emit netState for WIFI as it has no internet, but Cellular is still available."
                )
                return
            }
        }
        emitNetState(networkState)
    }

    /**
     * Only creates the cache entry; nothing is emitted until capabilities and addresses arrive.
     * The get-or-insert runs under the lock, so a repeated onAvailable keeps the existing entry.
     */
    override fun onAvailable(network: Network) {
        val state = synchronized(networkStates) {
            networkStates[network] ?: NetState(network).also { networkStates[network] = it }
        }
        logger.debug {
            "onAvailable(): $network $state"
        }
    }

    /**
     * Emits a no-internet copy without changing the cache, unless a Wi-Fi entry with internet
     * exists; the entry itself is removed only by onLost.
     */
    override fun onLosing(network: Network, maxMsToLive: Int) {
        logLosing(network, maxMsToLive)
        val networkState = networkStates.getCacheForNetwork(network)
        if (networkState != null) {
            // Nothing is emitted while WIFI has internet
            networkStates.findEntryByKey(WifiType)?.takeIf {
                it.hasInternet
            }?.let {
                logger.debug("onLosing(): $network; Ignoring sending hasInternet=false for ${networkState.netType}")
                return
            }
            emitNetState(networkState.copy(hasInternet = false))
        }
    }

    private fun logLinkProperties(network: Network, linkProperties: LinkProperties) {
        logger.debug {
            "onLinkPropertiesChanged(): $network; $linkProperties"
        }
    }

    private fun logCapabilities(network: Network, networkCapabilities: NetworkCapabilities) {
        logger.debug {
            val hasInternet = networkCapabilities.hasRequiredCapabilities()
            "onCapabilitiesChanged(): $network; "+
                    "[hasInet: $hasInternet] $networkCapabilities"
        }
    }

    private fun logLosing(network: Network, maxMsToLive: Int) {
        logger.debug {
            "onLosing(): $network; maxMsToLive:$maxMsToLive"
        }
    }

    private fun logLost(network: Network) {
        logger.debug {
            "onLost(): $network"
        }
    }

    /**
     * Returns the last value forwarded into netStateEvents, not currentState; index 0 always
     * exists because the flow is seeded at construction and replays one value.
     */
    private fun currentNetState() =
        netStateEvents.replayCache[0]

    /**
     * The checks below compare against the replayed value, so a state still waiting in the
     * debounce is not what the new state is compared with.
     */
    private fun emitNetState(netState: NetState) {
        // Nothing to emit while neither the last nor the new state has internet
        val lastState = currentNetState()
        if (!lastState.hasInternet && !netState.hasInternet) {
            return
        }

        // A state equal to the last emitted one is skipped
        if (
            lastState.netType == netState.netType &&
            lastState.hasInternet == netState.hasInternet
        ) {
            logger.debug {
                "Ignoring emit netState as it the same to last one: $netState -> the last: $lastState"
            }
            return
        }
        // Switching between two states with internet goes through a state without it
        if (lastState.hasInternet && netState.hasInternet) {
            // This interim event goes straight into netStateEvents, skipping the debounce, so
            // switching from Wi-Fi to cellular shows subscribers Wi-Fi(true), then Wi-Fi(false),
            // then Cellular(true).
            netStateEvents.tryEmit(lastState.copy(hasInternet = false))
            logger.warn("Emit net state: $netState")
        }
        // StateFlow ignores an assignment equal to its current value, so repeating a state that is
        // already pending does not restart the debounce.
        currentState.value = netState
        logger.warn { "Emit net state: $netState" }
    }
}
