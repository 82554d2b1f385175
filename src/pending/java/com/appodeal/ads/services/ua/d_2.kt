/*
 * One collector class acts as the per-operator body of many flows: the index fixed at construction
 * picks the rule that maps or filters each value before it reaches the downstream collector.
 * Several branches cast without a check, so a value of the wrong type for the chosen index fails
 * with ClassCastException inside emit. Filtering branches just skip emit, so nothing goes
 * downstream for a rejected value.
 */
package com.appodeal.ads.services.ua

import app.bootstrap.AppContext
import callbacks.HolderCallback
import com.appodeal.ads.d1_2
import com.vv.common.init.InitManagerState
import com.vv.vpn.VPNStatus
import events.TargetEvent
import holder.ModelFlowAction
import holder.ModelHolder
import holder.ModelState
import kotlinx.coroutines.flow.FlowCollector
import ls.p_2
import ls.r_2
import mapping.StatusEntry
import mapping.toItem
import model.Entry
import status.ActiveStatus
import status.StatusInfo
import vpnstate.ConnectedState
import vpnstate.ConnectingState
import vpnstate.DisconnectedState
import vpnstate.DisconnectingState
import vpnstate.ReconnectingState
import vpnstate.UnreachableState
import w4.c1_2
import w4.f1_2
import w4.r0_2
import w4.s0_2

/**
 * Indices 0 through 11 select the cases below. Any other index treats the value as a state that
 * rethrows its stored throwable, emits its stored value, or raises IllegalStateException.
 */
class d_2(private val downstream: FlowCollector<Any?>, private val caseIndex: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            // Index 0 keeps list order, so ids come out in event order; an empty list emits an
            // empty list.
            0 -> downstream.emit((value as List<ServiceEvent>).map { it.id })
            1 -> {
                val holder = value as ModelHolder
                val models = p_2(r_2(d1_2(6, holder, null), holder.source.models), ModelFlowAction(0, holder, null))
                val state = holder.state
                // The new state pairs the rebuilt models with the holder's current debug and MRAID
                // metadata.
                downstream.emit(ModelState(models, state.debugMeta, state.mraidState, HolderCallback(holder, 3)))
            }
            2 -> {
                // Index 2 forwards only a pair's second element and drops the pair when that
                // element is null.
                val second = (value as Pair<*, *>).second
                if (second != null) downstream.emit(second)
            }
            // This when has no else, so it compiles only while these six cases cover every VPN
            // status. Protocol ids other than "ovpn" and "vpt_tun" are all reported as Xray.
            3 -> downstream.emit(when (val status = value as VPNStatus) {
                is VPNStatus.Connecting -> ConnectingState
                is VPNStatus.Disconnected -> DisconnectedState(status.reason?.name)
                is VPNStatus.Disconnecting -> DisconnectingState
                is VPNStatus.Connected -> ConnectedState(when (status.vpnProtocol) {
                    "ovpn" -> "OpenVPN"
                    "vpt_tun" -> "VPT"
                    else -> "Xray"
                })
                is VPNStatus.NetworkIsUnreachable -> UnreachableState
                is VPNStatus.Reconnecting -> ReconnectingState
            })
            // Index 4 converts each entry through the application context and keeps list order.
            4 -> downstream.emit((value as List<Entry>).map {
                it.toItem(AppContext.app)
            })
            5 -> downstream.emit(StatusEntry(value as StatusInfo, 2))
            // Indices 6 and 8 behave the same way: they drop only nulls.
            6 -> if (value != null) downstream.emit(value)
            7 -> {
                // Index 7 passes only ActiveStatus values, so null and any other type are dropped.
                if (value is ActiveStatus) {
                    downstream.emit(value)
                }
            }

            8 -> if (value != null) downstream.emit(value)
            9 -> {
                // Indices 9 and 10 each suppress one state, Created here and NeedRefresh below.
                // Every other value passes, null included.
                if (value !is InitManagerState.Created) {
                    downstream.emit(value)
                }
            }
            10 -> {
                if (value !is InitManagerState.NeedRefresh) {
                    downstream.emit(value)
                }
            }
            11 -> {
                // Index 11 keeps only TargetEvent values.
                if (value is TargetEvent) {
                    downstream.emit(value)
                }
            }
            else -> downstream.emit(when (val state = value as c1_2) {
                is s0_2 -> throw state.b
                is w4.d_2 -> state.b
                is w4.h0_2, is f1_2, is r0_2 -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            })
        }
    }
}
