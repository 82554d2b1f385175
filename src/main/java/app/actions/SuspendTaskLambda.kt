/*
 * Runs one of several background jobs chosen by an index: the integer given at construction picks
 * a branch of run, and that branch casts the payload to the type it needs. Callers either use the
 * object as a coroutine block, where invoke forwards to run and casts its value to R, or they call
 * run directly. Branches 4 and 15 return their own value, and every other finishing branch returns
 * Unit. A payload of the wrong type only fails, with a ClassCastException, once run reaches that
 * branch's cast.
 */
package app.actions

import ad.measurement.AdCacheController
import ad.measurement.AdEvents
import ad.measurement.AdStatsRecord
import ad.measurement.AdStatsValue
import ad.measurement.AppLog
import ad.measurement.DownloadRecord
import ad.measurement.QueueProcessor
import ad.measurement.UpdateRecord
import app.ads.bridge.BridgeSession
import app.ads.holder.AdHolder
import app.ads.holder.AdHolderAlt
import app.collect.SessionUpdateCollector
import app.collections.PendingSet
import app.country.CountryRepository
import app.datastore.PrefsCache
import app.datastore.interactionCollector
import app.di.AppContainer
import registry.ScopeRegistry
import app.logs.LogListViewModel
import app.data.DataHelpers
import app.screen.ScreenUtils
import app.timer.TimerConfig
import app.ui6.LifecycleHost
import app.ui6.ScreenHost
import app.ui6.ViewHolder
import proxy.ProxiedAppsScreenModel
import ads.util.SettingsKeys
import androidx.compose.runtime.withFrameMillis
import androidx.work.impl.workers.ConstraintTrackingWorker
import android.view.ViewGroup
import kotlin.jvm.internal.Ref
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Any stateId that run does not list falls through to the else branch, which treats the payload as
 * a LogListViewModel.
 */
class SuspendTaskLambda<R>(
    private val stateId: Int,
    private val payload: Any?,
) : suspend (CoroutineScope) -> R {
    /**
     * Wraps a plain suspend function as job 16; run invokes it and discards its value, so the
     * result is Unit.
     */
    constructor(function: suspend () -> Any?) : this(16, function)

    /** As its callers make the compiled lambda: the continuation is theirs, and is not kept. */
    constructor(stateId: Int, payload: Any?, continuation: Continuation<*>?) : this(stateId, payload)

    /** As a coroutine's block (a launch, a blocking wait): runs the job and hands on its value. */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): R = run() as R

    /**
     * Nothing is cast at construction, so a mismatched pair of index and payload surfaces here and
     * not where the object was built.
     */
    suspend fun run(): Any? {
        when (stateId) {
            0 -> {
                val bridgeSession = payload as BridgeSession
                // Inside coroutineScope, run returns only after this scope and any children
                // started in it have finished.
                coroutineScope { bridgeSession.connect() }
            }

            1 -> {
                val adSession = payload as AdSession
                val pending = PendingSet()
                // Suspends for as long as the updates flow keeps emitting, and the new PendingSet
                // is shared only with this one collector.
                adSession.state.updates.collect(SessionUpdateCollector(11, pending, adSession))
            }

            2 -> {
                val update = payload as AdHolder

                update.loader.await()
            }

            3 -> {
                val ctrl = payload as AdHolderAlt

                ctrl.load()
            }

            4 -> {
                val job = payload as Deferred<*>

                // A failed Deferred rethrows its error here, and a successful one's value goes
                // back through invoke as R.
                return job.await()
            }

            5 -> {
                delay(1500)

                val delayed = payload as AdStatsRecord

                val value = delayed.asset.value as AdStatsValue?
                val count = if (value != null) value.file.length() else 0L

                // Example: with expectedLength 1000, startLength 200 and a 500-byte file, diff is
                // 300 and changePct is 0.3. A threshold of 0.25 finishes the record, while 0.5
                // schedules another check. A null value counts as 0 bytes.
                if (count == delayed.expectedLength) {
                    delayed.finish()
                } else {
                    val prevCount = delayed.startLength
                    val diff = count - prevCount
                    val changePct = diff.toFloat() / delayed.expectedLength

                    if (changePct > delayed.threshold) {
                        delayed.finish()
                    } else {
                        // not enough progress yet: check again later
                        delayed.job = CoroutineScope(delayed.context).launch {
                            // The relaunched job repeats this whole branch, including its 1500 ms
                            // wait, and the record keeps a handle to that pending check in job.
                            SuspendTaskLambda<Unit>(5, delayed).run()
                        }
                    }
                }
            }

            6 -> {
                val config = payload as TimerConfig

                delay(
                    timeMillis = config.delayMillis
                )
            }

            7 -> {
                val container = payload as ViewGroup

                delay(1000)
                // The views are cleared one second after the job starts, and invalidate requests a
                // redraw.
                container.removeAllViews()
                container.invalidate()
            }

            8 -> {
                delay(500)

                // reports the playback position every 500 ms until cancelled
                while (true) {
                    val updateRecord = payload as UpdateRecord
                    val ad = updateRecord.ad

                    // A null ad skips only this tick, and the loop keeps polling.
                    if (ad != null) {
                        // Example: 2500 ms elapsed gives 2.5 seconds, which is both sent to the
                        // event sink and passed to onProgress.
                        val currentSeconds = updateRecord.clock.elapsedMillis() / 1000f
                        val totalDuration = ad.durationMillis / 1000f

                        val eventSink = ad.eventSink
                        if (eventSink != null) {
                            val webView = ad.webViewHolder?.getWebView()
                            val jsonObject = JSONObject()
                            jsonObject.put("seconds", currentSeconds)
                            eventSink.send(
                                AdEvents.PLAYBACK_TIME.eventName,
                                jsonObject.toString(),
                                webView,
                                ad.location,
                                ad.adTypeName
                            )
                        }
                        // onProgress runs even when there is no event sink.
                        ad.onProgress(totalDuration, currentSeconds)
                    }

                    delay(500)
                }
            }

            9 -> {
                val cache = payload as AdCacheController

                cache.initializeState()
            }

            10 -> {
                val state = (payload as DownloadRecord).state
                val elapsed = System.currentTimeMillis() - state.lastAttemptAt
                // Example: a retry delay of 5000 ms, with 2000 ms elapsed since the last attempt,
                // waits 3000 ms. A zero or negative remainder makes delay return at once.
                val shouldDelay = state.retryDelayMillis() - elapsed
                delay(shouldDelay)

                val download = payload as DownloadRecord
                // The record's retryJob is cleared before start, so it no longer refers to this
                // wait.
                download.retryJob = null

                try {
                    download.start()
                } catch (e: IllegalStateException) {
                    // Only an IllegalStateException is logged and swallowed, and any other
                    // exception propagates out of run.
                    AppLog.error("Cannot start download", e)
                }
            }

            11 -> {
                val service = payload as QueueProcessor

                service.processQueue()
            }

            12 -> {
                val model = payload as ProxiedAppsScreenModel

                // collectLatest cancels an unfinished onAppsChanged call when a newer list of apps
                // arrives.
                model.repository.apps.collectLatest { model.onAppsChanged(it) }
            }

            13 -> {
                val value = payload as String
                // Stores the string under the proxyMode settings key.
                DataHelpers.writeValue(PrefsCache.dataStore, SettingsKeys.proxyMode, value)
            }

            14 -> {
                // The repository is resolved from the registry's root scope on every run, with a
                // null qualifier.
                val countryRepository = (AppContainer.get().scopeRegistry as ScopeRegistry).rootScope
                    .resolve(CountryRepository::class, null) as CountryRepository
                countryRepository.loadCountries()
            }

            15 -> {
                // As in branch 4, this call's value is returned directly.
                return ConstraintTrackingWorker.b(payload as ConstraintTrackingWorker)
            }

            16 -> {
                @Suppress("UNCHECKED_CAST")
                (payload as suspend () -> Any?).invoke()
            }

            17 -> {
                // Fresh counters are made for each run and passed by reference, so the collector
                // can carry them across emissions.
                var totalDDFIterations = Ref.IntRef()
                var invCounterP = Ref.IntRef()
                var violationCount = Ref.IntRef()

                val host = payload as ScreenHost
                host.state.values.collect(
                    interactionCollector(
                        totalDDFIterations,
                        invCounterP,
                        violationCount,
                        host
                    )
                )
            }

            18 -> {
                ScreenUtils.settle(payload as ViewHolder, null)
            }

            19 -> {
                val host = payload as LifecycleHost

                // The first signal must arrive before the loop starts, and each later pass waits
                // for another signal, so the indicator updates at most once per signal and only
                // after the next frame.
                host.invalidations?.receive()
                while (true) {
                    if (host.indicator != null) {
                        // wait for the next frame before updating
                        withFrameMillis { }
                        host.indicator?.update()
                    }
                    host.invalidations?.receive()
                }
            }

            else -> (payload as LogListViewModel).refresh()
        }
        // Every branch except 4 and 15, which return early, and 8 and 19, which loop until
        // cancelled, ends here.
        return Unit
    }
}
