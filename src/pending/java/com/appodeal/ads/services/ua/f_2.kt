/*
 * At construction, events from a shared stream are transformed on the main dispatcher and then
 * passed to a delivery stage on a separate dispatcher. The whole chain runs in the supplied scope.
 */
package com.appodeal.ads.services.ua

import com.appodeal.ads.services.i_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import ls.r_2
import tasks.HubDeliveryAction
import tasks.HubEventAction
import transform.TransformFlow

class f_2(
    scope: ns.d_2,
    private val servicesSolution: i_2
) {

    private val pendingServices = mutableSetOf<String>()

    /**
     * A late collector still gets the last event. With no extra buffer, a new emit replaces the
     * buffered event, so emit never suspends.
     */
    private val events = MutableSharedFlow<ServiceEvent>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    init {
        // First stage runs on the main dispatcher, the second on another dispatcher; both are launched in the given scope.
        val mainFlow = TransformFlow(events, HubEventAction(16, this, null), 2).flowOn(Dispatchers.Main)
        val handled = e_2(r_2(mainFlow, b_2(3, null, 0)), 0)
        val deliveryFlow = TransformFlow(handled, HubDeliveryAction(24, this, null), 2).flowOn(ps.e_2.c)
        r_2(deliveryFlow, b_2(3, null, 1)).launchIn(scope)
    }
}
