/*
 * Bundles twenty-five small suspend lambda bodies into one class, and the constructor's variant
 * number picks which body runs. A caller invokes an instance with a value and a continuation.
 * invoke casts the value to the type that variant expects, create builds a fresh instance of the
 * same variant holding that value in input, and the body method switches on variant again to
 * compute the result. Most bodies are predicates over a state value or a set, three return altered
 * AdPreferences, two edit MutablePreferences in place, and the rest log or pass the value through.
 * No body suspends, so each call finishes in one step.
 */
package com.appodeal.ads.analytics.breadcrumbs

import android.os.Build
import android.util.Log
import androidx.datastore.preferences.core.MutablePreferences
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.network.NetworkState
import com.appodeal.ads.regulator.RegulatorState
import com.appodeal.ads.regulator.RegulatorStateGranted
import com.appodeal.advertising.AdvertisingIdInfo
import com.appodeal.advertising.AdvertisingIdInfoLoaded
import app.paging.flow.k0_2
import fp.h_2
import g1.ServiceState
import kotlin.coroutines.Continuation
import app.datastore.PrefsCache
import kotlinx.coroutines.flow.SharingCommand
import ads.preferences.AdPreferences
import app.ui2.declinedKey
import adloading.InitResult
import adloading.InitSuccessResult
import adloading.LoadFailure
import ads.show.LoadedState
import ads.show.ShowState
import ads.show.ShowStateFallback
import w4.DataSource
import w4.SerializerFactory
import zo.TrackingSession
import java.lang.ref.WeakReference

// Several suspend lambdas in one class; [variant] selects which body runs.
class AppItem(n:Int, completion: Continuation<*>?, val variant:Int) : h_2(n, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Holds the value handed to create, and the body reads only this. Its expected type depends on
     * variant. It is set on the fresh copy, never on the instance that invoke was called on.
     */
    var input:Any? = null
    /**
     * Returns a new instance with the same variant and stores the value in it, so the receiver's
     * own input stays untouched and separate calls share no state. Any variant outside 0..23 falls
     * to the last branch and yields variant 24: an instance built with 30 produces a copy with
     * variant 24.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<kotlin.Unit> {
        when (variant) {
            0 -> {
                val d = AppItem(2,completion,0)
                d.input = value
                return d
            }
            1 -> {
                val d = AppItem(2,completion,1)
                d.input = value
                return d
            }
            2 -> {
                val d = AppItem(2,completion,2)
                d.input = value
                return d
            }
            3 -> {
                val d = AppItem(2,completion,3)
                d.input = value
                return d
            }
            4 -> {
                val d = AppItem(2,completion,4)
                d.input = value
                return d
            }
            5 -> {
                val d = AppItem(2,completion,5)
                d.input = value
                return d
            }
            6 -> {
                val d = AppItem(2,completion,6)
                d.input = value
                return d
            }
            7 -> {
                val d = AppItem(2,completion,7)
                d.input = value
                return d
            }
            8 -> {
                val d = AppItem(2,completion,8)
                d.input = value
                return d
            }
            9 -> {
                val d = AppItem(2,completion,9)
                d.input = value
                return d
            }
            10 -> {
                val d = AppItem(2,completion,10)
                d.input = value
                return d
            }
            11 -> {
                val d = AppItem(2,completion,11)
                d.input = value
                return d
            }
            12 -> {
                val d = AppItem(2,completion,12)
                d.input = value
                return d
            }
            13 -> {
                val d = AppItem(2,completion,13)
                d.input = value
                return d
            }
            14 -> {
                val d = AppItem(2,completion,14)
                d.input = value
                return d
            }
            15 -> {
                val d = AppItem(2,completion,15)
                d.input = value
                return d
            }
            16 -> {
                val d = AppItem(2,completion,16)
                d.input = value
                return d
            }
            17 -> {
                val d = AppItem(2,completion,17)
                d.input = value
                return d
            }
            18 -> {
                val d = AppItem(2,completion,18)
                d.input = value
                return d
            }
            19 -> {
                val d = AppItem(2,completion,19)
                d.input = value
                return d
            }
            20 -> {
                val d = AppItem(2,completion,20)
                d.input = value
                return d
            }
            21 -> {
                val d = AppItem(2,completion,21)
                d.input = value
                return d
            }
            22-> {
                val d = AppItem(2,completion,22)
                d.input = value
                return d
            }
            23-> {
                val d = AppItem(2,completion,23)
                d.input = value
                return d
            }
            else -> {
                val d = AppItem(2,completion,24)
                d.input = value
                return d
            }
        }
    }
    /**
     * Casts the first argument to the type its variant's body expects, then creates a fresh copy
     * and runs its body at once. A value of the wrong type throws ClassCastException here. A null
     * cast to a non-null type (Set, WeakReference, AdPreferences, MutablePreferences) also throws.
     * The result is the body's value, usually a Boolean or an AdPreferences.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                return (create((p1 as Set<*>), p2 as kotlin.coroutines.Continuation<kotlin.Unit>) as AppItem).invokeSuspend(kotlin.Unit)
            }
            1 -> {
                return (create((p1 as Set<*>), p2 as kotlin.coroutines.Continuation<kotlin.Unit>) as AppItem).invokeSuspend(kotlin.Unit)
            }
            2 -> {
                return (create((p1 as Set<*>), p2 as kotlin.coroutines.Continuation<kotlin.Unit>) as AppItem).invokeSuspend(kotlin.Unit)
            }
            3 -> {
                return (create((p1 as Set<*>), p2 as kotlin.coroutines.Continuation<kotlin.Unit>) as AppItem).invokeSuspend(kotlin.Unit)
            }
            4 -> {
                return (create((p1 as WeakReference<*>), p2 as kotlin.coroutines.Continuation<kotlin.Unit>) as AppItem).invokeSuspend(kotlin.Unit)
            }
            5 -> {
                return (create((p1 as NetworkState?), p2 as kotlin.coroutines.Continuation<kotlin.Unit>) as AppItem).invokeSuspend(kotlin.Unit)
            }
            6 -> {
                return (create((p1 as RegulatorState?), p2 as kotlin.coroutines.Continuation<kotlin.Unit>) as AppItem).invokeSuspend(kotlin.Unit)
            }
            7 -> {
                return (create((p1 as Set<*>), p2 as kotlin.coroutines.Continuation<kotlin.Unit>) as AppItem).invokeSuspend(kotlin.Unit)
            }
            8 -> {
                return (create((p1 as Set<*>), p2 as kotlin.coroutines.Continuation<kotlin.Unit>) as AppItem).invokeSuspend(kotlin.Unit)
            }
            9 -> {
                return (create((p1 as Set<*>), p2 as kotlin.coroutines.Continuation<kotlin.Unit>) as AppItem).invokeSuspend(kotlin.Unit)
            }
            10 -> {
                return (create((p1 as AdvertisingIdInfo?), p2 as kotlin.coroutines.Continuation<kotlin.Unit>) as AppItem).invokeSuspend(kotlin.Unit)
            }
            11 -> {
                return (create((p1 as AdPreferences), p2 as kotlin.coroutines.Continuation<kotlin.Unit>) as AppItem).invokeSuspend(kotlin.Unit)
            }
            12 -> {
                return (create((p1 as AdPreferences), p2 as kotlin.coroutines.Continuation<kotlin.Unit>) as AppItem).invokeSuspend(kotlin.Unit)
            }
            13 -> {
                return (create((p1 as TrackingSession?), p2 as kotlin.coroutines.Continuation<kotlin.Unit>) as AppItem).invokeSuspend(kotlin.Unit)
            }
            // Variants 14, 16 and 20 drop the body's return and answer Unit. Their bodies return
            // Unit anyway, so the outcome is the same.
            14 -> {
                (create((p1 as k0_2<*>?), p2 as kotlin.coroutines.Continuation<kotlin.Unit>) as AppItem).invokeSuspend(kotlin.Unit)
                return kotlin.Unit
            }
            15 -> {
                return (create((p1 as ServiceState?), p2 as kotlin.coroutines.Continuation<kotlin.Unit>) as AppItem).invokeSuspend(kotlin.Unit)
            }
            16 -> {
                (create((p1 as MutablePreferences), p2 as kotlin.coroutines.Continuation<kotlin.Unit>) as AppItem).invokeSuspend(kotlin.Unit)
                return kotlin.Unit
            }
            17 -> {
                return (create((p1 as SharingCommand?), p2 as kotlin.coroutines.Continuation<kotlin.Unit>) as AppItem).invokeSuspend(kotlin.Unit)
            }
            18 -> {
                return (create((p1 as AdPreferences), p2 as kotlin.coroutines.Continuation<kotlin.Unit>) as AppItem).invokeSuspend(kotlin.Unit)
            }
            19 -> {
                return (create((p1 as InitResult?), p2 as kotlin.coroutines.Continuation<kotlin.Unit>) as AppItem).invokeSuspend(kotlin.Unit)
            }
            20 -> {
                (create((p1 as MutablePreferences), p2 as kotlin.coroutines.Continuation<kotlin.Unit>) as AppItem).invokeSuspend(kotlin.Unit)
                return kotlin.Unit
            }
            21-> {
                return (create((p1 as ShowState?), p2 as kotlin.coroutines.Continuation<kotlin.Unit>) as AppItem).invokeSuspend(kotlin.Unit)
            }
            // Variants 22 and 23 take any value, null included, with no cast.
            22-> {
                return (create(p1, p2 as kotlin.coroutines.Continuation<kotlin.Unit>) as AppItem).invokeSuspend(kotlin.Unit)
            }
            23-> {
                return (create(p1, p2 as kotlin.coroutines.Continuation<kotlin.Unit>) as AppItem).invokeSuspend(kotlin.Unit)
            }
            else -> {
                return (create((p1 as DataSource<*>?), p2 as kotlin.coroutines.Continuation<kotlin.Unit>) as AppItem).invokeSuspend(kotlin.Unit)
            }
        }
    }

    /**
     * Ignores the resumption result and runs the body with Unit. The call binds to the Any
     * overload below, because Unit is not a Result.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? = invokeSuspend(Unit)

    /**
     * The JVM name keeps this overload apart from the Result-taking override, since Result erases
     * to Object. The argument is never read, and each branch works from input alone.
     */
    @JvmName("invokeBody")
    fun invokeSuspend(result: Any): Any? {
        when (variant) {
            0 -> {
                // True when the set holds at least one element, so setOf(x) gives true and
                // emptySet() gives false. Variants 0 to 3 and 7 to 9 share this test.
                return !(input as Set<*>).isEmpty()
            }
            1 -> {
                return !(input as Set<*>).isEmpty()
            }
            2 -> {
                return !(input as Set<*>).isEmpty()
            }
            3 -> {
                return !(input as Set<*>).isEmpty()
            }

            4 -> {
                // True while the referent has not been cleared. The log and the test each call
                // get() on their own.
                val n = (input as WeakReference<*>)
                logInternal("ContextProvider", "AwaitResumedActivity: " + n.get())
                return if (n.get() != null)true else false
            }
            5 -> {
                // This is an equality test, so null or any other NetworkState gives false.
                return if (input == NetworkState.Enabled)true else false
            }
            6 -> {
                // A type test, so null and any other RegulatorState give false.
                return if (input is RegulatorStateGranted) {true}else {false}
            }
            7 -> {
                return !(input as Set<*>).isEmpty()
            }
            8 -> {
                return !(input as Set<*>).isEmpty()
            }
            9 -> {
                return !(input as Set<*>).isEmpty()
            }
            10 -> {
                // A type test, so null or any AdvertisingIdInfo that is not
                // AdvertisingIdInfoLoaded gives false.
                return if (input is AdvertisingIdInfoLoaded){true}else {false}
            }
            11-> {
                val n = (input as AdPreferences)
                // Yields AdPreferences with consentAskedTimes set to 0 and every other field taken
                // from input.
                return n.copy(consentAskedTimes=0)
            }
            12-> {
                val n = (input as AdPreferences)
                // Yields AdPreferences with consentAskedTimes one higher, so a stored 3 comes out
                // as 4.
                return n.copy(consentAskedTimes=n.consentAskedTimes+1)
            }

            13-> {
                // True for any non-null TrackingSession, false for null.
                return if (input != null) {true}else false
            }
            14-> {
                val input2 =  (input as k0_2<*>?)
                // Logs only when the Paging tag is enabled at VERBOSE level. The body returns Unit
                // either way.
                if (Build.ID != null && Log.isLoggable("Paging", Log.VERBOSE)) {
                    Log.v("Paging", "Sent $input2", null)
                }
                return kotlin.Unit
            }
            15-> {
                // True only for ServiceState.ShutDown; null and every other state give false.
                return if (input == ServiceState.ShutDown) {true} else false
            }
            16-> {
                // Mutates the preferences passed in rather than building new ones, and returns
                // nothing.
                val n = input as MutablePreferences
                n.apply {
                    // The clear runs first, so the key written last is the one entry that survives.
                    clear()
                    this[PrefsCache.lastKey] = 14
                }
                return kotlin.Unit
            }
            17-> {
                // An inverse test that is true for every value except START, so null counts as
                // true.
                return if (input != SharingCommand.START ){true}else false
            }
            18-> {
                // Yields AdPreferences with lastUpdate stamped at the current wall-clock time in
                // milliseconds.
                return (input as AdPreferences).copy(lastUpdate=System.currentTimeMillis())
            }

            19-> {
                // True for an InitSuccessResult or a LoadFailure; null or any other value gives
                // false.
                return if ((input is InitSuccessResult || input is LoadFailure)) {true} else false
            }
            // Sets declinedKey to true in the preferences passed in and leaves the other keys as
            // they are.
            20-> {
                (input as MutablePreferences).apply { this[declinedKey] = true }
                return kotlin.Unit
            }
            21-> {
                // True unless the state is a LoadedState or a ShowStateFallback, and null passes
                // as true.
                return if ((input !is LoadedState && input !is ShowStateFallback)) {true} else false
            }
            22-> {
                // Hands the value back unchanged, and variant 23 does the same.
                return input
            }
            23-> {
                return input
            }
            else -> {
                // Reached by variant 24 and by any number not matched above. True for anything
                // except a SerializerFactory, null included.
                return !(input is SerializerFactory)
            }
        }
    }
}
