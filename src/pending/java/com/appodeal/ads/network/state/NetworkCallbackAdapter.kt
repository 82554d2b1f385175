/*
 * Adapts Android's ConnectivityManager network callback so one class can serve several receivers,
 * with the integer kind choosing both how target is cast and what each callback does. Kind 0
 * reports enabled or disabled state to a listener, kind 1 rebroadcasts the provider's current
 * status to its observers, kind 2 forwards constraint events to a lambda, kind 3 recomputes
 * network constraints for a tracker, and kind 4 keeps a connected flag and may start queue
 * processing. Callbacks with no case for the kind fall back to the base class. The target's
 * runtime type must match the kind, because each branch casts it and a mismatch throws
 * ClassCastException.
 */
package com.appodeal.ads.network.state

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import com.appodeal.ads.network.NetworkState
import connectivity.ConnectionStatusProvider
import constraints.ConstraintEventWrapper
import constraints.ConstraintUpdate
import constraints.NetworkConstraints
import constraints.TAG
import app.coroutines.CoroutineLauncher
import io.sentry.k0_2
import io.sentry.util.a_2
import app.lambda.SwitchLambda
import logging.LogManager
import ad.measurement.AppLog
import ad.measurement.ConnectivityInfo
import app.tasks2.SuspendTaskLambda
import trackers.NetworkCapabilityUtils
import trackers.NetworkStateTracker

/**
 * Network callback whose reaction to each event is selected by [kind];
 * [target] is the object that gets notified.
 */
class NetworkCallbackAdapter(@JvmField val target: Any, @JvmField val kind: Int) :
    ConnectivityManager.NetworkCallback() {

    companion object {
        const val DEFAULT_KIND = 0
    }

    /**
     * Lambda-based constructor fixes kind to 2, the kind whose branches invoke target as a
     * SwitchLambda.
     */
    constructor(listener: SwitchLambda) : this(listener, 2)

    /**
     * Reads the status once before entering the guarded block and hands that same value to every
     * observer in list order. The resource returned by a() is closed by use after the loop, even
     * if an observer throws.
     */
    fun dispatchCallbacks() {
        val provider = target as ConnectionStatusProvider
        val status = provider.currentStatus()
        (provider.lock as a_2).a().use {
            for (observer in provider.observers as ArrayList<k0_2>) {
                observer.a(status)
            }
        }
    }

    override fun onAvailable(network: Network) {
        when (kind) {
            0 -> {
                super.onAvailable(network)
                (target as NetworkStateListener).onNetworkStateChanged(network, NetworkState.Enabled)
            }
            1 -> {
                dispatchCallbacks()
            }
            4 -> {
                val info = target as ConnectivityInfo
                val activeNetwork = info.manager.getNetworkCapabilities(network)
                // Only a network reporting the internet capability counts as connected. A null
                // capabilities result, for a network the manager no longer knows, takes the else
                // path and marks it disconnected.
                if (activeNetwork?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                    info.isConnected = true
                    // The connected flag is set either way, but processing is launched only when a
                    // queue processor is attached.
                    info.queueProcessor?.let {
                        AppLog.d("Network is available. Attempting to process queue.", null)
                        CoroutineLauncher.launch(it.scope, null, null, SuspendTaskLambda(20, it, null), 3)
                    }
                } else {
                    info.isConnected = false
                }
            }
            else -> {
                super.onAvailable(network)
            }
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        when (kind) {
            2 -> {
                LogManager.get().debug(
                    TAG,
                    "NetworkRequestConstraintController onCapabilitiesChanged callback"
                )
                // ConstraintUpdate is passed without being constructed, so no network or
                // capability data reaches the lambda and the receiver must re-check constraints
                // itself.
                val networkRequestConstraintCheckNeeded = ConstraintUpdate
                (target as SwitchLambda).invoke(
                    networkRequestConstraintCheckNeeded
                )
            }
            3 -> {
                LogManager.get().debug(
                    NetworkCapabilityUtils.TAG,
                    "Network capabilities changed: $networkCapabilities"
                )
                val networkTracker = target as NetworkStateTracker
                val networkConstraints: NetworkConstraints

                // On API 28 and above, constraints come straight from the capabilities delivered
                // with the callback. Older versions instead query the connectivity manager's
                // active network and ignore the callback argument.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val hasInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    val hasValidated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    // Metered is the inverse of NOT_METERED, so a network lacking that capability
                    // is treated as metered.
                    val isMetered = !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                    val isNotRoaming = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
                    networkConstraints = NetworkConstraints(
                        hasInternet,
                        hasValidated,
                        isMetered,
                        isNotRoaming
                    )
                } else {
                    networkConstraints = NetworkCapabilityUtils.getActiveNetworkState(networkTracker.connectivityManager)
                }

                networkTracker.setState(networkConstraints)
            }
            else -> {
                super.onCapabilitiesChanged(network, networkCapabilities)
            }
        }
    }

    final override fun onLost(network: Network) {
        when (kind) {
            // Mirrors the available branch, reporting Disabled for the same network object after
            // the base call.
            0 -> {
                super.onLost(network)
                (target as NetworkStateListener).onNetworkStateChanged(network, NetworkState.Disabled)
            }
            1 -> {
                dispatchCallbacks()
            }
            2 -> {
                LogManager.get().debug(TAG, "NetworkRequestConstraintController onLost callback")
                val networkRequestConstraintsChangedEvent = ConstraintEventWrapper(7)
                (target as SwitchLambda).invoke(
                    networkRequestConstraintsChangedEvent
                )
            }
            3 -> {
                LogManager.get().debug(NetworkCapabilityUtils.TAG, "Network connection lost")
                val networkTracker = target as NetworkStateTracker
                // After a loss the state is recomputed from whichever network is currently active
                // rather than forced to a fixed value, so another live network can still be
                // reported.
                val disconnected = NetworkCapabilityUtils.getActiveNetworkState(networkTracker.connectivityManager)
                networkTracker.setState(disconnected)
            }
            else -> {
                // Handles kind 4 and any other unmatched kind. Only the flag is cleared; nothing
                // is launched or stopped, and the log notes that processing waits for the next
                // available event.
                val info = target as ConnectivityInfo
                info.isConnected = false
                if (info.queueProcessor != null) {
                    AppLog.d("Network is lost. Will wait for onNetworkAvailable().", null)
                }
            }
        }
    }

    /**
     * Only kind 1 reacts to unavailability, rebroadcasting status exactly as it does for available
     * and lost events.
     */
    override fun onUnavailable() {
        when (kind) {
            1 -> {
                dispatchCallbacks()
            }
            else -> {
                super.onUnavailable()
            }
        }
    }
}
