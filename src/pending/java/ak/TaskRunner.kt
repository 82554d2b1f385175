/*
 * Runs one of many small deferred jobs, chosen by the integer type given at construction, against
 * the untyped target, which each branch casts to the class it expects. Callers post an instance to
 * a view, handler or executor, and run() switches on type, so type and target class must match or
 * the cast throws ClassCastException. The secondary constructor wraps its argument in a
 * WeakReference and fixes type 15, which is the one branch that copes with a collected target.
 * Branches range from view updates and resource release to service binding, a task-queue worker
 * loop and a one-shot HTTP GET.
 */
package ak

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.viewpager.widget.ViewPager

import app.ads.wrapper.TaskRunnable

import bb.IgniteConnection
import bb.PendingAction

import com.explorestack.iab.mraid.b_2
import com.explorestack.iab.mraid.e0_2
import com.explorestack.iab.mraid.e_2
import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.iab.omid.library.appodeal.Omid
import com.iab.omid.library.appodeal.adsession.Partner

import dl.ReleasableLoader

import et.QueueTask
import et.TaskQueue

import fk.FirebaseIdProvider

import app.log.IgniteLogging

import ij.ContainerHolder
import ij.SortHolder

import io.bidmachine.AdRequest
import io.bidmachine.TrackEventType
import io.bidmachine.n_2
import io.bidmachine.q_2
import io.bidmachine.v1_2
import io.bidmachine.w1_2

import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.util.logging.Level

import jd.ResultCallback

import jo.AppContainer

import k5.Buffer

import kj.VastHolder

import mj.ErrorReporter
import mj.MainThread
import mj.RequestState
import mj.ResultRequest

import nd.Callback

import po.ApiErrors

import q6.MediaLoaderCallback

import qb.LogLevel
import qb.Logs
import qb.SimpleAnimationController

import sj.AppListSortState

import x5.Paint2

/**
 * Holds only the target and the branch selector, with no per-run state, so the same instance can
 * be reposted: type 0 posts itself again, and type 5 hands itself to pre-draw listeners.
 */
class TaskRunner(val target: Any?, val type: Int) : Runnable {

    /**
     * Holds the target weakly so a pending post does not keep it alive; branch 15 reads it back
     * through get() and does nothing once it is null.
     */
    constructor(target: w1_2) : this(WeakReference(target), 15)

    // Takes the pending value under the lock, resets it and delivers it.
    private fun dispatchPending() {
        val buffer = target as Buffer
        // The read and reset happen together under buffer.lock, so a concurrent writer lands
        // either before the read and is delivered now, or after the reset and waits for a later
        // dispatch; setValue runs after the lock is released.
        val pending = synchronized(buffer.lock) {
            val value = buffer.pendingValue
            buffer.pendingValue = Buffer.NOT_SET
            value
        }
        buffer.setValue(pending)
    }

    override fun run() {
        when (type) {
            0 -> {
                // Countdown tick, repeated every 50 ms while the countdown runs
                val content = target as AppListContent
                val state = content.state
                // Without an indicator nothing advances and no repost happens, so the tick chain
                // simply stops.
                if (content.progressIndicator != null) {
                    // Elapsed time only grows while the view is shown, so a hidden view pauses the
                    // countdown but keeps reposting. Example: duration 3000 and elapsed 1450
                    // become 1500, giving progress 100*1500/3000 = 50 and ceil(1500/1000.0) = 2
                    // seconds left.
                    var elapsed = state.elapsed
                    if (content.isShown) {
                        elapsed += 50L
                        state.elapsed = elapsed
                        val indicator = content.progressIndicator
                        val duration = state.duration
                        indicator.setProgress(
                            (100L * elapsed / duration).toInt(),
                            Math.ceil((duration - elapsed) / 1000.0).toInt()
                        )
                    }
                    // Reaching the duration ends the chain because no repost follows; the listener
                    // is told only when threshold is positive.
                    if (elapsed >= state.duration) {
                        content.finishCountdown()
                        if (state.threshold > 0.0f) {
                            val listener = content.listener
                            listener?.onCountdownFinished()
                        }
                    } else {
                        // Reposting this same runnable keeps a single tick chain per countdown.
                        content.postDelayed(this, 50L)
                    }
                }
            }

            1 -> {
                val viewPager = target as ViewPager
                // Scroll state is set to 0 (ViewPager's idle state) before populate(), so pages
                // are laid out as if no scroll were in progress.
                viewPager.setScrollState(0)
                viewPager.populate()
            }

            2 -> {
                val connection = target as IgniteConnection
                // Holding connection.lock keeps the bind from interleaving with other code that
                // synchronizes on the same lock.
                synchronized(connection.lock) {
                    // An explicit intent addressed by package and class name; the connection
                    // object itself receives the bind callbacks.
                    val serviceIntent = Intent()
                    serviceIntent.setClassName(
                        connection.packageName,
                        "com.digitalturbine.ignite.cl.IgniteRemoteService"
                    )

                    val context = connection.context
                    // With no context nothing is bound and no error is logged or reported.
                    if (context != null) {
                        try {
                            context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)
                        } catch (t: Throwable) {
                            val logger = IgniteLogging.instance.logger
                            logger?.e("Failed to bind IgniteRemoteService", arrayOf<Any?>(t))
                            // Every bind failure is logged, but one whose message mentions too
                            // many bind requests is not sent as an error event; a null message
                            // does not match, so it is sent.
                            if (t.message?.contains("Too many bind requests") != true) {
                                com.digitalturbine.ignite.authenticator.events.a_2.b(
                                    com.digitalturbine.ignite.authenticator.events.c_2.ONE_DT_GENERAL_ERROR,
                                    AppContainer.buildErrorEvent(
                                        t,
                                        com.digitalturbine.ignite.authenticator.events.b_2.IGNITE_SERVICE_UNAVAILABLE
                                    )
                                )
                            }

                        }
                    }
                }
            }

            3 -> {
                val ref = (target as TaskRunnable).secondary as b_2
                val cb = ref.h as e_2
                val url: String? = cb.e
                // When the flag is set nothing happens; otherwise a null or empty url is also
                // skipped, and only a non-empty one is passed to d.
                if (cb.j_3.get()) {
                    return
                }
                if (!TextUtils.isEmpty(url) && url != null) {
                    cb.d(url)
                }
            }

            4 -> {
                val activity = target as e_2
                // The calls on q run in a fixed order: b only when the view group exists, and the
                // literal mraid.fireReadyEvent(); is passed to h last, after every other setup
                // call.
                activity.q.a(activity.n)
                val viewGroup = activity.b
                if (viewGroup != null) {
                    activity.q.b(viewGroup)
                }
                activity.q.f(activity.q.b.e)
                activity.q.d(activity.r)
                activity.q.h(activity.d)
                activity.q.h("mraid.fireReadyEvent();")
            }

            5 -> {
                val runnable = target as Paint2
                @Suppress("UNCHECKED_CAST")
                val views = runnable.views as Array<View>
                for (view in views) {
                    // A view whose height and width are both zero or less has not been laid out,
                    // so it gets a pre-draw listener built with this runnable instead of being
                    // counted.
                    if (view.height <= 0 && view.width <= 0) {
                        view.viewTreeObserver.addOnPreDrawListener(
                            e0_2(
                                view,
                                0,
                                this
                            )
                        )
                    } else if (--runnable.remaining == 0) {
                        val task =
                            runnable.action as PendingAction?
                        if (task != null) {
                            task.run()
                            runnable.action = null
                        }
                    }
                }
            }

            6 -> {
                val ref = target as MediaView
                // The old views and component API are dropped before a fresh media view API is
                // built from a loader for the stored context; it is attached before it is
                // initialized.
                ref.removeAllViews()
                ref.mAdComponentViewApi = null
                ref.mMediaViewApi =
                    DynamicLoaderFactory.makeLoader(ref.mConstructorParams.context)
                        .createMediaViewApi()
                ref.attachAdComponentViewApi(ref.mMediaViewApi)
                ref.mMediaViewApi.initialize(ref.mConstructorParams, ref)
            }

            7 -> {
                val rl = (target as ReleasableLoader)
                rl.onLoaderReleased()
            }

            8 -> {
                val queue = target as TaskQueue
                // Counting this worker as active and taking the first task happen in one locked
                // step; an empty queue ends the run at once.
                var task: QueueTask = synchronized(queue) {
                    queue.activeCount++
                    queue.poll()
                } ?: return
                val currentThread = Thread.currentThread()
                val oldName = currentThread.name
                try {
                    while (true) {
                        // The thread carries each task's name while it runs; finally restores the
                        // original name on every exit path.
                        currentThread.name = task.name
                        val logger = queue.logger
                        val owner = task.runner!!
                        // Timing is only measured when FINE logging is on; otherwise startNs stays
                        // -1 and is never read.
                        val loggable = logger.isLoggable(Level.FINE)
                        val startNs: Long
                        if (loggable) {
                            startNs = System.nanoTime()
                            AppContainer.logTask(logger, task, owner, "starting")
                        } else {
                            startNs = -1L
                        }

                        val delayNs: Long
                        try {
                            // A throwing task is logged with its run time and rethrown to the
                            // outer handler below.
                            delayNs = task.execute()
                        } catch (t: Throwable) {
                            if (loggable) {
                                AppContainer.logTask(
                                    logger,
                                    task,
                                    owner,
                                    "failed a run in " + AppContainer.formatDuration(System.nanoTime() - startNs)
                                )
                            }
                            throw t
                        }
                        if (loggable) {
                            AppContainer.logTask(
                                logger,
                                task,
                                owner,
                                "finished run in " + AppContainer.formatDuration(System.nanoTime() - startNs)
                            )
                        }

                        // Handing the finished task and its returned delayNs to afterRun and
                        // polling the next task share one locked step, so this thread keeps
                        // working until poll returns null.
                        task = synchronized(queue) {
                            TaskQueue.afterRun(queue, task, delayNs, true)
                            queue.poll()
                        } ?: return
                    }
                } catch (t: Throwable) {
                    // On any failure the current task goes to afterRun with -1 and false; an
                    // InterruptedException is swallowed and the thread's interrupt flag restored,
                    // while any other throwable propagates.
                    synchronized(queue) {
                        TaskQueue.afterRun(queue, task, -1L, false)
                    }
                    if (t !is InterruptedException) {
                        throw t
                    }
                    Thread.currentThread().interrupt()
                } finally {
                    currentThread.name = oldName
                }
            }

            9 -> {
                try {
                    // Activation only happens while Omid reports inactive, and any error is
                    // reported rather than thrown.
                    if (!Omid.isActive()) {
                        Omid.activate(target as Context?)
                        Omid.updateLastActivity()
                        // The partner and the initialized flag are set only after activation
                        // succeeds, so a throwing activate leaves the flag false.
                        FirebaseIdProvider.partner = Partner.createPartner("Appodeal", "1.5.5")
                        FirebaseIdProvider.initialized.set(true)
                    }
                } catch (th: Throwable) {
                    ErrorReporter.report(th)
                }
            }

            10 -> {
                val callback = target as ResultCallback
                // Completes the callback with a null result.
                callback.deliver(null)
            }

            11 -> {
                try {
                    val ref = target as ContainerHolder
                    // The container is disposed and then cleared, so a second run finds null and
                    // does nothing; errors are reported, not thrown.
                    val container = ref.container
                    if (container != null) {
                        container.dispose()
                        ref.container = null
                    }
                } catch (th: Throwable) {
                    ErrorReporter.report(th)
                }
            }

            12 -> {
                try {
                    val ref = target as SortHolder
                    // Same release-then-clear pattern as above, so repeated runs are harmless.
                    val sortingState = ref.sortState as AppListSortState?
                    if (sortingState != null) {
                        sortingState.release()
                        ref.sortState = null
                    }
                } catch (th: Throwable) {
                    ErrorReporter.report(th)
                }
            }

            13 -> {
                val manager = q_2.a()
                val request = target as AdRequest
                // A non-null result from c takes the success path; null is reported as a failed
                // request, with false as the second argument, and the request is then cancelled.
                val obj = manager.c(request.adRequestParameters)
                if (obj != null) {
                    request.processApiRequestSuccess(obj)
                    return
                } else {
                    request.processApiRequestFail(ApiErrors.requestFailed, false)
                    request.cancel()
                    return
                }
            }

            14 -> {
                try {
                    // u is set to null even when onDestroy throws, because the assignment sits
                    // after the try.
                    val adapter = (target as n_2).u
                    adapter?.onDestroy()
                } catch (th: Throwable) {
                    ErrorReporter.report(th)
                }
                (target as n_2).u = null
            }

            15 -> {
                val loader = (target as WeakReference<*>).get() as w1_2?
                if (loader != null) {
                    // The start event is recorded on this thread before the follow-up runnable is
                    // posted to the main thread.
                    loader.c.eventStart(TrackEventType.InitLoading, null)
                    MainThread.post(v1_2(loader))
                }
            }

            16 -> {
                // Each of types 16 to 21 casts the target to the same class and invokes it.
                val capture = target as io.sentry.android.replay.capture.b_2
                capture.invoke()
            }

            17 -> {
                val capture = target as io.sentry.android.replay.capture.b_2
                capture.invoke()
            }

            18 -> {
                val capture = target as io.sentry.android.replay.capture.b_2
                capture.invoke()
            }

            19 -> {
                val capture = target as io.sentry.android.replay.capture.b_2
                capture.invoke()
            }

            20 -> {
                val capture = target as io.sentry.android.replay.capture.b_2
                capture.invoke()
            }

            21 -> {
                val capture = target as io.sentry.android.replay.capture.b_2
                capture.invoke()
            }

            22 -> {
                val q = target as io.sentry.logger.b_2
                // a runs at least once and repeats while c still holds 100 or more entries; then,
                // inside the resource from g.a() that use closes, b(false) runs only if entries
                // remain.
                do {
                    q.a()
                } while (q.c.size >= 100)
                io.sentry.logger.b_2.g.a().use {
                    if (!q.c.isEmpty()) {
                        q.b(false)
                    }
                }
            }

            23 -> {
                dispatchPending()
            }

            24 -> {
                // The controller's u() runs once and the reference is cleared, so a repeated run
                // finds null and does nothing.
                val ref = target as VastHolder
                val vastView = ref.vastController
                if (vastView != null) {
                    vastView.u()
                    ref.vastController = null
                }
            }

            25 -> {
                val callback2 = (target as Callback)
                callback2.onResult(null)
            }

            26 -> {
                val request2 = target as ResultRequest
                request2.finishRequest()
                val result = request2.callback
                // finishRequest runs in every case; delivery is skipped when there is no callback
                // or the request was cancelled, and any state other than Success goes to onFail.
                if (result == null || request2.isCanceled) {
                    return
                }
                if (request2.currentState === RequestState.Success) {
                    result.onSuccess(request2.requestResult)
                } else {
                    result.onFail(request2.errorResult)
                }
            }

            27 -> {
                val loader = target as MediaLoaderCallback
                loader.onLoaderReleased()
            }

            28 -> {
                // The target is the URL string; a null or malformed value makes the URL
                // constructor throw, which is logged like any other failure.
                val urlString = target as String?
                var connection: HttpURLConnection? = null
                try {
                    Logs.debug(
                        "Connection to URL: %s",
                        urlString
                    )
                    val url = URL(urlString)
                    // setFollowRedirects is a static HttpURLConnection setting, so it applies to
                    // every connection created afterwards in the process, not just this one.
                    HttpURLConnection.setFollowRedirects(true)
                    connection = url.openConnection() as HttpURLConnection
                    connection.connectTimeout = 5000
                    connection.setRequestProperty("Connection", "close")
                    connection.requestMethod = "GET"

                    // Reading responseCode is what sends the GET; the body is never read, and only
                    // the status is logged.
                    Logs.debug(
                        "Response code: %d, for URL: %s",
                        connection.responseCode,
                        urlString
                    )
                } catch (ex: Exception) {
                    Logs.printer.print(
                        LogLevel.error,
                        "Utils",
                        "%s: %s: %s",
                        arrayOf<Any?>(urlString, ex.message, ex.toString())
                    )
                } finally {
                    // Errors from disconnect are ignored so cleanup cannot replace the already
                    // logged outcome.
                    connection?.let {
                        try {
                            it.disconnect()
                        } catch (ex: Exception) {
                        }
                    }
                }
            }

            else -> {
                // Taken for any type not matched above: marks the controller not running and, only
                // when both view and animation are set, fades the view to alpha 0 over 400 ms on a
                // hardware layer with the stored listener.
                val simpleAnimationController = target as SimpleAnimationController
                simpleAnimationController.running = false
                simpleAnimationController.view?.let { view ->
                    simpleAnimationController.animation?.let {
                        view.animate().alpha(0.0f).setDuration(400)
                            .setListener(simpleAnimationController.listener).withLayer()
                    }
                }
            }
        }
    }
}
