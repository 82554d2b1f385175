/*
 * Runs one of many suspend blocks picked by an integer case, with the three constructor values
 * cast to whatever types that case expects, so a value of the wrong type fails with a
 * ClassCastException only when that case runs. The cases cover drag and scroll gestures, ad
 * loading and click tracking, consent forms, crash breadcrumbs, paging event presentation and flow
 * collection. Some cases build another ContinuationBlock, as case 5 does with case 4, so one
 * block's body runs inside another's setup. The fields are reassignable, but continueSuspend only
 * reads them.
 */
package app.ads.coroutines

import android.content.Context
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.appodeal.ads.AdNetwork
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.inapp.InAppPurchase
import com.appodeal.ads.inapp.InAppPurchaseValidateCallback
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.modules.common.internal.service.CrashReportingService
import com.appodeal.ads.unified.UnifiedAdCallbackClickTrackListener
import com.appodeal.ads.utils.Log
import com.appodeal.ads.utils.exception_handler.AppodealException
import com.appodeal.consent.ConsentForm
import com.appodeal.consent.ConsentManager
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.OnConsentFormLoadFailureListener
import com.appodeal.consent.OnConsentFormLoadSuccessListener
import crash.CrashReportingHub
import events.PendingEventSource
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeAsFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import lifecycleflow.CollectFlowTask
import loadstates.DropStateUpdate
import mutation.MutationPriority
import org.json.JSONObject
import paging.ChannelItemCollector
import paging.ChannelProducerScope
import paging.DropEvent
import paging.InsertEvent
import paging.LoadKind
import paging.LoadStateEvent
import paging.PagingEvent
import paging.PagingSubmission
import paging.ProducerTarget
import presenter.PagingPresenter
import requests.RequestExecutor
import runner.SingleRunGate
import state.CollectToStateBlock
import state.StateCollector
import state.StateProducerScope
import tasks.ClickTrackSuccessTask
import tasks.PurchaseValidationAction

/**
 * Runs one of several suspend blocks, chosen by [caseId]. Blocks that take a receiver get it as `input`;
 * the others work only on the values captured at construction.
 */
class ContinuationBlock(
    private val caseId: Int,
    private var first: Any?,
    private var second: Any?,
    private var captured: Any?,
) {
    /**
     * Returns Unit for every case except 13, which returns the Result from its runCatching. The
     * input argument is the receiver or argument the caller supplies, and cases that never cast it
     * ignore it.
     */
    @Suppress("IMPLICIT_CAST_TO_ANY")
    suspend fun continueSuspend(input: Any?): Any? = when (caseId) {
        // The block on first must return before the captured scope is cancelled with
        // DragFinishedSignal. If the block throws, the cancel never runs.
        0 -> {
            (second as suspend (Any?) -> Any?).invoke(first)
            (captured as CoroutineScope).cancel(DragFinishedSignal())
            Unit
        }
        1 -> {
            val scope = input as CoroutineScope
            // snapshotFlow re-runs the captured reader when the snapshot state it read changes and
            // emits only distinct results. The flow doesn't end by itself, so this case runs until
            // it is cancelled or the collector throws.
            snapshotFlow(captured as () -> Any?).collect(
                ContinuationBlockCollector(Ref.ObjectRef<Any?>(), scope, second as Function2<Any?, Any?, Any?>, 0)
            )
            Unit
        }
        2 -> {
            (second as suspend (Any?, Any?) -> Any?).invoke((captured as AnchorDragState).dragScope, input)
            Unit
        }
        3 -> {
            // Input must be a Pair, and its two parts go to the block in order, after the
            // dragScope.
            val (anchors, target) = input as Pair<*, *>
            (second as suspend (Any?, Any?, Any?) -> Any?).invoke(
                (captured as AnchorDragState).dragScope, anchors, target
            )
            Unit
        }
        4 -> {
            val inProgress = (captured as ScrollableController).scrollInProgress
            // The flag is cleared in finally, so it drops back to false even when the block throws
            // or is cancelled.
            inProgress.value = true
            try {
                (second as suspend (Any?) -> Any?).invoke(input)
            } finally {
                inProgress.value = false
            }
            Unit
        }
        5 -> {
            val controller = first as ScrollableController
            val mutex = controller.mutex
            val scrollScope = controller.scrollScope
            // Wrapping second in a case 4 block over the same controller means the
            // scroll-in-progress flag is toggled around it.
            val block = ContinuationBlock(4, null, second, controller)
            // runs the case 4 block under the controller's mutex
            coroutineScope(
                com.appodeal.ads.services.h_2(
                    captured as MutationPriority, mutex, block::continueSuspend, scrollScope, null
                ) as suspend CoroutineScope.() -> Any?
            )
            Unit
        }
        6 -> {
            (second as suspend (Any?) -> Any?).invoke(
                DragScopeAdapter(2, input as DragReceiver, captured as ScrollDragNode)
            )
            Unit
        }
        7 -> {
            val node = captured as ScrollDragNode
            // The receiver is stored on the node before the block runs, so code reached from the
            // block can see it. The block itself gets the node's dragReceiver.
            node.scrollReceiver = input as ScrollReceiver
            (second as suspend (Any?) -> Any?).invoke(node.dragReceiver)
            Unit
        }
        8 -> {
            // the velocity is handed over in its boxed form
            (second as suspend (Any?, Any?) -> Any?).invoke(first, captured)
            Unit
        }
        // Join returns once the job completes, normally or by cancellation, and throws if this
        // coroutine is cancelled while waiting. So the captured block never starts before the job
        // is done.
        9 -> {
            (second as Job).join()
            (captured as suspend (Any?) -> Any?).invoke(input)
            Unit
        }
        10 -> {
            val purchase = second as InAppPurchase
            val callback = first as InAppPurchaseValidateCallback
            val context = captured as Context
            val services = com.appodeal.ads.services.j.a.value as com.appodeal.ads.services.i_2
            services.a(purchase, callback, PurchaseValidationAction(3, context, purchase))
            Unit
        }
        11 -> {
            val listener = captured as UnifiedAdCallbackClickTrackListener
            // The request runs in the calling coroutine's context, and only the listener calls
            // switch to Main.
            val result: Result<JSONObject> = RequestExecutor.execute(
                second as com.appodeal.ads.g3_2, com.appodeal.ads.networking.processors.c_2.b
            )
            // A Result is either success or failure, so exactly one of the two withContext calls
            // runs.
            if (result.isSuccess) {
                withContext(
                    Dispatchers.Main,
                    ClickTrackSuccessTask(listener, result.getOrThrow(), null, 3) as suspend CoroutineScope.() -> Any?
                )
            }
            if (result.exceptionOrNull() != null) {
                withContext(
                    Dispatchers.Main,
                    com.appodeal.ads.d1_2(0, listener, null) as suspend CoroutineScope.() -> Any?
                )
            }
            Unit
        }
        12 -> {
            val adView = second as MaxAdView
            com.appodeal.ads.adapters.applovin_max.mediation.f_2.a(
                adView, (first as com.appodeal.ads.adapters.applovin_max.a_2).c, captured as MaxAdFormat
            )
            adView.loadAd()
            Unit
        }
        13 -> {
            val breadcrumbFactory = captured as () -> Any?
            val result = runCatching {
                // first suspends until the services flow emits a value the predicate accepts, then
                // uses that value as the service list.
                val services = (second as CrashReportingHub).services.first(
                    com.appodeal.ads.analytics.breadcrumbs.AppItem(2, null, 0) as suspend (Any?) -> Boolean
                ) as Iterable<*>
                val enabled = services.filterIsInstance<CrashReportingService>()
                    .filter { it.isBreadcrumbsEnabled() }
                // The factory is called only when at least one service has breadcrumbs enabled,
                // and its single result is shared by every such service.
                if (enabled.isNotEmpty()) {
                    val breadcrumb = breadcrumbFactory() as com.appodeal.ads.analytics.breadcrumbs.c_2
                    for (service in enabled) {
                        service.addBreadcrumb(breadcrumb.key, breadcrumb.a())
                    }
                }
            }
            // Failures are only logged. A null message is printed as the text null.
            result.exceptionOrNull()?.let { logInternal("SDK", "Error during breadcrumb adding: " + it.message) }
            result
        }
        14 -> {
            val result = runCatching {
                // Reporting is capped at 20000 ms. A timeout surfaces as an exception that
                // runCatching catches and logs like any other failure.
                withTimeout(
                    20000L,
                    ErrorReportAction(second as CrashReportingHub, captured as Throwable, null, 18)
                        as suspend CoroutineScope.() -> Unit
                )
            }
            result.exceptionOrNull()?.let { logInternal("SDK", "Error during error reporting: " + it.message) }
            Unit
        }
        15 -> {
            // Unlike case 14, nothing catches here, so a timeout after 20000 ms or an error from
            // the block propagates to the caller.
            withTimeout(
                20000L,
                com.appodeal.ads.adapters.unityads.h_2(
                    second as com.appodeal.ads.analytics.impl.c_2,
                    first as Map<String, Any?>,
                    captured as String,
                    null
                ) as suspend CoroutineScope.() -> Any?
            )
            Unit
        }
        16 -> {
            val manager = captured as com.appodeal.ads.services.ua.f_2
            val events = input as List<*>
            logInternal("ServicesEventManager", "process $events")
            // The filter runs once, before the loop. So the loop checks the set again and skips an
            // id already logged earlier in the same batch.
            val pending = events.filter { !manager.c.contains((it as com.appodeal.ads.services.ua.a_2).a) }
            // Example: with ids x, y, x and x not yet in the set, the filter keeps all three
            // items. The loop logs x and y, and the check in the loop skips the second x.
            for (item in pending) {
                val event = item as com.appodeal.ads.services.ua.a_2
                if (manager.c.contains(event.a)) continue
                // The id is recorded before the event is sent, so a later duplicate is skipped
                // even if sending throws.
                manager.c.add(event.a)
                logInternal("ServicesEventManager", "logevent " + event.a)
                manager.a.c(event.d, event.b, event.c)
            }
            Unit
        }
        17 -> {
            val adType = second as AdType
            // The log, the removal of adType and the timeout action all happen 3000 ms after the
            // case starts, and only if the coroutine isn't cancelled in the meantime.
            delay(3000L)
            val name = (first as AdNetwork).name
            Log.log(AppodealException(com.appodeal.ads.v2_2.d(name) + " " + adType.displayName + " was not shown"))
            com.appodeal.ads.utils.h_2.a.remove(adType)
            (captured as ShowTimeoutAction).invoke()
            Unit
        }
        18 -> {
            val manager = ConsentManager
            val result = ConsentManager.`_access$getGetConsentForm`(manager).a(
                second as Context,
                ConsentManager.`_access$getPrivacyPreferences`(manager),
                manager.consentInformation
            )
            val failureListener = first as OnConsentFormLoadFailureListener
            // A failure that isn't already a ConsentManagerError is wrapped in InternalError,
            // which keeps its message and cause.
            result.exceptionOrNull()?.let { error ->
                error.printStackTrace()
                failureListener.onConsentFormLoadFailure(
                    if (error is ConsentManagerError) error
                    else ConsentManagerError.InternalError(error.message, error)
                )
            }
            val successListener = captured as OnConsentFormLoadSuccessListener
            // At most one of the two listeners fires per call, because the Result is either a
            // failure or a success.
            if (result.isSuccess) {
                successListener.onConsentFormLoadSuccess(result.getOrNull() as ConsentForm)
            }
            Unit
        }
        19 -> {
            val consent = first as String
            val tcf = second as String
            io.sentry.config.a_2.e("[ConsentForm] - onUpdateConsent called with tcf: $tcf and consent: $consent", null)
            val preferences = (captured as com.appodeal.consent.form.j).a
            // The preferences are read on the calling thread before the switch to IO.
            withContext(
                Dispatchers.IO,
                com.appodeal.ads.targeting.a_2(tcf, consent, preferences, null) as suspend CoroutineScope.() -> Any?
            )
            Unit
        }
        20 -> {
            val collector = input as FlowCollector<Any?>
            val source = captured as PendingEventSource
            // The store is drained before the job is started, and the drained items are then
            // emitted in their stored order. Each emit suspends until the collector has handled
            // its item.
            val items = source.store.takeAll() as List<*>
            source.job.start()
            for (item in items) {
                collector.emit(item)
            }
            Unit
        }
        21 -> {
            val producer = input as ChannelProducerScope
            (second as Job).invokeOnCompletion(androidx.fragment.app.s_2(producer, 5) as (Throwable?) -> Unit)
            (captured as suspend (Any?) -> Any?).invoke(producer)
            Unit
        }
        22 -> {
            (second as suspend (Any?, Any?) -> Any?).invoke(captured, input)
            Unit
        }
        23 -> {
            (second as Channel<Any?>).consumeAsFlow()
                .collect(ChannelItemCollector(captured as ProducerTarget, input as CoroutineScope))
            Unit
        }
        24 -> {
            val event = second as PagingEvent
            val presenter = first as PagingPresenter
            // A REFRESH insert replaces the whole list through presentNewList, while other inserts
            // are applied to the current pages.
            if (event is InsertEvent && event.loadType == LoadKind.REFRESH) {
                PagingPresenter.presentNewList(
                    presenter,
                    event.pages,
                    event.placeholdersBefore,
                    event.placeholdersAfter,
                    true,
                    event.sourceStates,
                    event.mediatorStates,
                    (captured as PagingSubmission).hintReceiver
                )
            } else if (event is InsertEvent) {
                // When the presenter asks for it, yield lets other coroutines run before the pages
                // change.
                if (presenter.yieldBeforeUpdate.value) yield()
                presenter.pages.processEvent(event)
                // The snapshot is republished right after the pages change, so readers of that
                // state see the new contents.
                presenter.snapshotState.state.value = presenter.snapshotState.source.snapshot()
                presenter.loadStates.set(event.sourceStates, event.mediatorStates)
                // The states were set one line earlier, so a null here means the tracker didn't
                // keep them, and the case throws.
                val states = presenter.loadStates.stateFlow.value?.source
                    ?: throw IllegalStateException("PagingDataPresenter.combinedLoadStatesCollection.stateFlow should not hold null CombinedLoadStates after Insert event.")
                val prependDone = states.prepend.endReached
                val appendDone = states.append.endReached
                // Example: an APPEND insert with append.endReached true clears hintPending. A
                // PREPEND insert looks only at prepend.
                val endReached = event.loadType == LoadKind.PREPEND && prependDone ||
                    event.loadType == LoadKind.APPEND && appendDone
                val allEmpty = event.pages.all { it.data.isEmpty() }
                if (endReached) {
                    presenter.hintPending = false
                } else if (presenter.hintPending || allEmpty) {
                    // If the insert brought data and the last accessed index lies in the loaded
                    // range, hintPending is cleared. Otherwise the hint for that index goes to
                    // hintReceiver, if one is set. Example: with placeholdersBefore 10 and
                    // dataCount 20, indexes 10 through 30 count as in range.
                    if (!allEmpty &&
                        presenter.lastAccessedIndex >= presenter.pages.placeholdersBefore &&
                        presenter.lastAccessedIndex <= presenter.pages.placeholdersBefore + presenter.pages.dataCount
                    ) {
                        presenter.hintPending = false
                    } else {
                        presenter.hintReceiver?.d(presenter.pages.accessHint(presenter.lastAccessedIndex))
                    }
                }
            } else if (event is DropEvent) {
                if (presenter.yieldBeforeUpdate.value) yield()
                presenter.pages.processEvent(event)
                presenter.snapshotState.state.value = presenter.snapshotState.source.snapshot()
                val tracker = presenter.loadStates
                tracker.update(DropStateUpdate(1, event.loadType, tracker))
                // A drop always clears hintPending, whatever its load type.
                presenter.hintPending = false
            } else if (event is LoadStateEvent) {
                presenter.loadStates.set(event.source, event.mediator)
            }
            // Listeners run after page changes, including a REFRESH insert, but not after an event
            // that only carries load states.
            if (event is InsertEvent || event is DropEvent) {
                for (listener in presenter.listeners) {
                    listener()
                }
            }
            Unit
        }
        25 -> {
            (captured as suspend (Any?) -> Any?).invoke(
                ChannelProducerScope(input as CoroutineScope, second as Channel<Any?>)
            )
            Unit
        }
        26 -> {
            val runner = (second as com.explorestack.iab.mraid.b0_2).c as SingleRunGate
            val job = (input as CoroutineScope).coroutineContext[Job]
                ?: throw IllegalStateException("Internal error. coroutineScope should've created a job.")
            // The block runs only when the gate accepts this job, and otherwise the case returns
            // Unit at once. onFinish sits in finally, so the gate hears about the job even when
            // the block throws or is cancelled.
            if (runner.tryEnqueue(job)) {
                try {
                    (captured as suspend () -> Any?).invoke()
                } finally {
                    runner.onFinish(job)
                }
            }
            Unit
        }
        27 -> {
            (second as LifecycleOwner).lifecycle.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                CollectFlowTask(first as Flow<Any?>, captured as Function1<Any?, Any?>, null, 1)
                    as suspend CoroutineScope.() -> Unit
            )
            Unit
        }
        28 -> {
            (second as suspend (Any?, Any?) -> Any?).invoke(input, captured)
            Unit
        }
        else -> {
            val flow = captured as Flow<Any?>
            val context = second as CoroutineContext
            val scope = input as StateProducerScope
            // With EmptyCoroutineContext the flow is collected directly in the caller's context.
            // Any other context, even one holding only a dispatcher, goes through withContext.
            if (context == EmptyCoroutineContext) {
                flow.collect(StateCollector(scope, 0))
            } else {
                withContext(context, CollectToStateBlock(flow, scope, null, 0) as suspend CoroutineScope.() -> Any?)
            }
            Unit
        }
    }
}
