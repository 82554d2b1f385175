/*
 * Wraps one MutableStateFlow whose content depends on the constructor used. The two-argument
 * constructor stores a c1_2 value, which updateState and getState read. The one-argument
 * constructor stores an IntArray of per-table counters, which only incrementTableVersions reads.
 * Calling a method that does not match the constructor fails on its cast.
 */
package com.appodeal.ads.utils.session

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import w4.c1_2
import w4.f1_2
import w4.r0_2
import w4.s0_2
import zo.v_2

class TableStateHolder {

    @JvmField
    val state: MutableStateFlow<Any?>

    constructor(kind: Int, marker: Boolean) {
        // Kind 2 starts from f1_2.b, and every other kind starts from v_2.b; marker does not
        // affect the value.
        state = when (kind) {
            2 -> MutableStateFlow<Any?>(f1_2.b)
            else -> MutableStateFlow<Any?>(v_2.b)
        }
    }

    constructor(tableCount: Int) {
        state = MutableStateFlow<Any?>(IntArray(tableCount))
    }

    /**
     * The new state replaces s0_2 or f1_2.b. A d_2 state is kept unless the new a is strictly
     * larger: with current a of 3, a new a of 3 keeps the current value, while 4 replaces it. An
     * h0_2 state is never replaced, and r0_2 throws.
     */
    fun updateState(newState: c1_2) {
        state.update {
            when (val current = it as c1_2) {
                is s0_2,
                f1_2.b -> newState

                is w4.d_2 -> if (newState.a <= current.a) {
                    current
                } else {
                    newState
                }

                is w4.h0_2 -> current

                is r0_2 -> throw IllegalStateException(
                    "This is a bug in DataStore. Please file a bug at: " +
                            "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                )

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * collect on a StateFlow never completes normally, which is why the return type is Nothing.
     */
    suspend fun awaitState(collector: FlowCollector<Any?>): Nothing {
        state.collect(collector)
    }

    fun getState(): c1_2 {
        return state.value as c1_2
    }

    /**
     * An empty set returns early and emits nothing.
     */
    fun incrementTableVersions(tableIds: Set<Int>) {
        if (tableIds.isEmpty()) {
            return
        }
        // A new array is built each time because StateFlow compares arrays by identity, so
        // mutating in place would not emit. Example: [0,2,5] with ids {1} becomes [0,3,5]. Ids
        // outside the array range are ignored.
        state.update {
            (it as IntArray).mapIndexed { index, value ->
                if (index in tableIds) {
                    value + 1
                } else {
                    value
                }
            }.toIntArray()
        }
    }
}
