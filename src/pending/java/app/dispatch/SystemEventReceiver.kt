/*
 * Handles broadcasts with one of several handlers chosen by kind, and casts owner to the type that
 * handler needs. One handler unregisters itself and completes a waiter. Others rebuild a
 * ReceiverState from the intent, reset an adapter, pass work to a queue's executor, or turn
 * charging, battery and storage actions into a true or false state on a BroadcastTracker. Any kind
 * not listed classifies the active network into an integer code and reports it to a Paint2. A
 * mismatched owner fails with ClassCastException inside onReceive.
 */
package app.dispatch

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import ads.AdNetworkAdapter
import app.ads.Completions
import app.compat.CompatStateReader
import app.config.ReceiverConfig
import app.constraints.BatteryLevelTracker
import app.constraints.BroadcastTracker
import app.constraints.ChargingTracker
import app.constraints.StorageTracker
import app.dispatch3.TaskRunner
import app.logging.LogManager
import app.network.Api31Check
import app.network.Paint2
import app.network.SystemInfo
import app.receiver.ReceiverSource
import app.receiver.ReceiverState
import app.receiver.StateReader
import app.settings.CompatConfig
import app.work.WorkQueue
import io.BroadcastWaiter
import java.util.concurrent.Executor

/**
 * A BroadcastReceiver whose [kind] selects how a received broadcast is handled for [owner].
 */
class SystemEventReceiver(
    val owner: Any?,
    val kind: Int
) : BroadcastReceiver() {

    /**
     * Every branch except kind 3 does its work inline within onReceive.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                // One-shot: stop listening and complete the waiter
                context.unregisterReceiver(this)
                Completions.complete(true, owner as BroadcastWaiter)
            }
            1 -> {
                // Ignore replayed sticky broadcasts
                if (!super.isInitialStickyBroadcast) {
                    val state = owner as ReceiverState
                    // The new state is built from the intent together with the state's own
                    // settings and source, and is then stored back into the same ReceiverState.
                    state.update(
                        StateReader.read(context, intent, state.settings as ReceiverConfig, state.source as ReceiverSource)
                    )
                }
            }
            2 -> {
                (owner as AdNetworkAdapter).reset()
            }
            3 -> {
                val queue = owner as WorkQueue
                (queue.executor as Executor).execute(TaskRunner(27, this, context))
            }
            4 -> {
                // Ignore replayed sticky broadcasts
                if (!super.isInitialStickyBroadcast) {
                    val state = owner as ReceiverState
                    // Works like kind 1 but reads the intent with CompatStateReader and stores the
                    // result through updateCompat.
                    state.updateCompat(
                        CompatStateReader.read(
                            context,
                            intent,
                            state.settings as CompatConfig,
                            state.source as io.sentry.clientreport.a_2
                        )
                    )
                }
            }
            5 -> {
                val tracker = owner as BroadcastTracker
                // tracker.type picks the family: 0 is charging, 1 is battery level, and any other
                // value is storage.
                when (tracker.type) {
                    0 -> {
                        // Charging state
                        val action = intent.action ?: return
                        LogManager.get().log(ChargingTracker.TAG, "Received $action")
                        // Power-disconnected and discharging both give false, and power-connected
                        // and charging both give true; any other action is logged but leaves the
                        // state unchanged.
                        when (action) {
                            "android.intent.action.ACTION_POWER_DISCONNECTED" -> tracker.setState(false)
                            "android.os.action.DISCHARGING"                   -> tracker.setState(false)
                            "android.os.action.CHARGING"                      -> tracker.setState(true)
                            "android.intent.action.ACTION_POWER_CONNECTED"    -> tracker.setState(true)
                        }
                    }
                    1 -> {
                        // Battery level
                        if (intent.action == null) return
                        LogManager.get().log(BatteryLevelTracker.TAG, "Received ${intent.action}")
                        when (intent.action) {
                            "android.intent.action.BATTERY_LOW"  -> tracker.setState(false)
                            "android.intent.action.BATTERY_OKAY" -> tracker.setState(true)
                        }
                    }
                    else -> {
                        // Storage: DEVICE_STORAGE_LOW/OK
                        if (intent.action == null) return
                        LogManager.get().log(StorageTracker.TAG, "Received ${intent.action}")
                        when (intent.action) {
                            "android.intent.action.DEVICE_STORAGE_LOW" -> tracker.setState(false)
                            "android.intent.action.DEVICE_STORAGE_OK"  -> tracker.setState(true)
                        }
                    }
                }
            }
            else -> {
                // Classify the active connection and report it
                val observer = owner as Paint2
                // A missing ConnectivityManager gives code 0, and so does a SecurityException
                // thrown while reading the active network.
                val cm = context.getSystemService("connectivity") as ConnectivityManager?
                val connStatus: Int = run {
                    cm ?: return@run 0
                    val info: NetworkInfo? = try {
                        cm.activeNetworkInfo
                    } catch (_: SecurityException) {
                        return@run 0
                    }
                    // No active network, or one that is not connected, gives code 1.
                    if (info == null || !info.isConnected) return@run 1
                    when (info.type) {
                        // Types 0, 4 and 5 are graded by subtype: subtype 13 gives 5, subtype 2
                        // gives 3, subtype 20 gives 9 on SDK 29 or later and 0 before that, and an
                        // unlisted subtype such as 16 gives 6.
                        0, 4, 5 -> when (info.subtype) {
                            1, 2 -> 3
                            13   -> 5
                            20   -> if (SystemInfo.sdkInt >= 29) 9 else 0
                            18   -> 2
                            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                            else -> 6
                        }
                        // The other types map directly, so type 6 and subtype 13 share code 5.
                        1 -> 2
                        6 -> 5
                        9 -> 7
                        else -> 8
                    }
                }
                // Code 5 on SDK 31 or later is not reported directly but is passed to Api31Check
                // with the observer; every other code goes straight to setNetworkType.
                if (SystemInfo.sdkInt >= 31 && connStatus == 5) {
                    Api31Check.check(context, observer)
                } else {
                    Paint2.setNetworkType(observer, connStatus)
                }
            }
        }
    }
}
