/*
 * Runs one of several suspend blocks picked by an integer case, using up to five values saved at
 * construction plus the receiver passed to invoke. Each branch casts the saved slots to the types
 * it needs and works on the objects they refer to. The branches write a preference to a data
 * store, set up SDK sessions and load SDK configuration, send a network request with a time limit,
 * run a recomposer loop, download an info icon and write a log entry to a database. Case 3 builds
 * a second instance for case 4 and awaits it inline, so SDK startup finishes before configuration
 * is loaded.
 */
package app.ads.coroutines

import android.app.Application
import android.content.Context
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import app.ads.coroutines.e0_2
import app.ads.coroutines.f0_2
import app.ads.coroutines.h0_2
import app.ads.coroutines.h2_2
import app.ads.coroutines.h3_2
import app.ads.coroutines.h_2
import app.ads.coroutines.i0_2
import app.ads.coroutines.k3_2
import app.ads.coroutines.k_2
import app.ads.coroutines.o3_2
import app.ads.coroutines.q2_2
import app.ads.coroutines.r3_2
import app.ads.coroutines.w2_2
import app.ads.coroutines.x1_2
import app.ads.coroutines.z2_2
import app.ads.coroutines.z_2
import com.appodeal.ads.AppodealPackageAddedReceiver
import com.appodeal.ads.ext.asFailure
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.initializing.ApdInitializationError
import com.appodeal.ads.modules.common.internal.Constants
import com.appodeal.ads.network.AppodealEndpoints
import com.appodeal.ads.network.HttpError
import com.appodeal.ads.network.NetworkStatus
import com.appodeal.ads.o4_2
import java.io.InputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import logdao.LogDao
import logdao.LogDaoImpl
import logentry.LogEntry
import logformat.LogPlatform
import logger.DatabaseLogger
import app.logging.LogLevel
import logutil.levelName
import ad.measurement.s4_2
import ad.measurement.u4_2
import ad.measurement.xb_2

/**
 * Suspend block shared by several call sites; [caseIndex] selects which one runs
 * and the saved values are the ones captured at that call site.
 */
class BackgroundTaskContinuation(
    private val savedReceiver: Any?,
    private val savedFirst: Any?,
    private val savedSecond: Any?,
    private val savedThird: Any?,
    private val savedFourth: Any?,
    private val caseIndex: Int
) {

    /**
     * Leaves savedReceiver null, so it fits branches that read only the first to fourth slots or
     * accept a null receiver, such as case 12's optional Throwable.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, caseIndex: Int) :
        this(null, first, second, third, fourth, caseIndex)

    /**
     * Leaves the receiver and first slots null, matching cases 3 and 5, which read only the second
     * to fourth slots.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, caseIndex: Int) :
        this(null, null, second, third, fourth, caseIndex)

    /**
     * Builds case 11: the icon goes into savedThird and the url into savedFourth, which are the
     * slots downloadInfoIcon reads.
     */
    constructor(icon: xb_2, url: String) : this(null, null, null, icon, url, 11)

    /**
     * The receiver is cast per branch, to a CoroutineScope in cases 1, 3, 6 and the default
     * branch. Most branches return Unit; case 3 returns the launched Job, case 5 a Result and case
     * 11 the downloaded image or null.
     */
    suspend operator fun invoke(receiver: Any?): Any? = when (this.caseIndex) {
        0 -> {
            val task = this.savedThird as z_2
            val plugin = this.savedSecond as i0_2
            val scope = this.savedFirst as r3_2
            // scope.e is assigned before scope.a receives the two newly built objects.
            scope.e = i0_2.K0(plugin, task)
            scope.a(
                e0_2(plugin, scope, savedFourth as Job, receiver as z2_2),
                f0_2(plugin, scope, task, 0)
            )
            Unit
        }
        1 -> {
            o3_2.b(
                savedFirst as l2.y_2,
                h3_2(receiver as CoroutineScope, savedSecond as n0.i1_2, savedThird as w2_2, savedFourth as h2_2, null)
            )
            Unit
        }
        // The ObjectRef update and the optional callback run only if the write returns normally.
        // On any Exception both are skipped and the error is logged, so the held value keeps its
        // previous content.
        2 -> {
            val value = savedSecond as String
            val key = savedFourth as b5.e_2
            try {
                jo.a_2.x(savedReceiver as w4.g_2, be.h_2(key, value, null, 0))
                (savedFirst as Ref.ObjectRef<Any?>).element = value
                (savedThird as Function0<*>?)?.invoke()
            } catch (e: Exception) {
                Log.e("RadioGroupPref", "Couldn't write pref $key to data store.", e)
            }
            Unit
        }
        3 -> initializeSdk(receiver as CoroutineScope)
        4 -> startSdk()
        5 -> requestWithTimeout()
        6 -> runRecomposer(receiver as CoroutineScope)
        7 -> {
            k5.n0_2.h(
                savedFirst as k5.q_2,
                savedSecond as k5.p_2,
                gh.n_2(savedThird as CoroutineContext, savedFourth as Flow<*>, receiver as g1.k1_2, null, 6)
            )
            Unit
        }
        8 -> {
            val capture = savedReceiver as io.sentry.g3_2
            val options = savedFirst as bn.e_2
            // k may return null, and in that case nothing else happens in this branch.
            val view = io.sentry.g3_2.k(capture, options) as View?
            if (view != null) {
                capture.x(
                    view,
                    savedSecond as zn.j,
                    (options as cn.a_2).p,
                    savedThird as Runnable,
                    savedFourth as Runnable
                )
            }
            Unit
        }
        9 -> {
            val textState = savedReceiver as n0.r0_2
            // The finally block calls m on the text state whether collection ends normally, throws
            // or is cancelled.
            try {
                androidx.compose.runtime.d_2.m(ce.b_2(savedFirst as g1.z0, 7))
                    .collect(lg.d_2(textState, savedSecond as h3.x_2, savedThird as y0.s0_2, savedFourth as h3.l_2, 2))
            } finally {
                n0.o0_2.m(textState)
            }
            Unit
        }
        10 -> {
            val bringIntoView = savedReceiver as k0.b_2
            val value = savedFirst as h3.w_2
            val delegate = (savedSecond as n0.r0_2).a
            val layout = (savedThird as n0.q1_2).a
            val offsetMapping = savedFourth as h3.q_2
            // The offset picks the rect. With text of length 5, offset 3 uses layout.b(3), and
            // offset 5, at the end, uses the last character with layout.b(4). Only offset 0 on
            // empty text falls through to the synthesized rect.
            val offset = offsetMapping.b(c3.o0_2.e(value.b))
            val rect = if (offset < layout.a.a.c.length) {
                layout.b(offset)
            } else if (offset != 0) {
                layout.b(offset - 1)
            } else {
                // Empty text: a one pixel wide rect as high as the field
                val size = n0.d1_2.b(delegate.b, delegate.g, delegate.h)
                // Masking with 0xffffffff keeps the low 32 bits of the packed size, and the rect
                // uses that as its height.
                y1.b_2(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
            }
            bringIntoView.a(rect)
            Unit
        }
        11 -> downloadInfoIcon()
        12 -> writeLogEntry()
        else -> {
            // Handles case 13 and any other index not listed above.
            val autofill = savedThird as w0.b_2
            val host = savedFirst as s2.n0_2
            val scope = receiver as CoroutineScope
            val manager = w0.j(host.b)
            val session = w0.o_2(host.b, w0.a_2(savedFourth as w0.k_2), manager)
            // The extra coroutine is launched only when the v0.b_2.a flag is set.
            if (v0.b_2.a) {
                scope.launch(block = s3.h_2(autofill, manager, null, 5) as suspend CoroutineScope.() -> Unit)
            }
            (savedSecond as Function1<Any?, Any?>?)?.invoke(session)
            // autofill.c points at the session only while host.a runs. The finally block clears it
            // even if host.a throws.
            autofill.c = session
            try {
                host.a(session)
            } finally {
                autofill.c = null
            }
        }
    }

    /**
     * Returns the Job from the final launch, so the caller can track the background work started
     * after configuration.
     */
    private suspend fun initializeSdk(scope: CoroutineScope): Job {
        val appKey = savedFourth as String
        val context = savedThird as Context
        val initializer = savedSecond as com.appodeal.ads.g1_2

        val sessionManager = initializer.f.a
        val sessionScope = sessionManager.c
        val sessionSource = sessionManager.a
        // getAndSet(true) lets only the first call per session manager launch the three collectors
        // and call sessionSource.a(). Later calls skip straight to startup.
        if (!sessionManager.f.getAndSet(true)) {
            lg.q_2(sessionSource.f, com.appodeal.ads.utils.session.i_2(sessionManager, null, 1), 2)
                .launchIn(sessionScope)
            // Shared by the activity collector across emissions. firstActivity starts true so the
            // collector can tell the first activity from later ones.
            val lastActivity = Ref.ObjectRef<Any?>()
            val firstActivity = Ref.BooleanRef()
            firstActivity.element = true
            lg.q_2(sessionManager.d.activityFlow, h0_2(lastActivity, sessionManager, firstActivity, null, 7), 2)
                .launchIn(sessionScope)
            lg.q_2(sessionSource.g, com.appodeal.ads.utils.session.g_2(sessionManager, null, 1), 2)
                .launchIn(sessionScope)
            sessionSource.a()
        }

        // The context must be an Application. Any other Context fails this cast before startup
        // begins.
        val application = context as Application
        coroutineScope {
            // The arguments fill the slots startSdk reads: initializer first, application second,
            // appKey third, the j1_2 callback fourth. coroutineScope suspends until startSdk and
            // any children it starts have finished.
            BackgroundTaskContinuation(initializer, application, appKey, com.appodeal.ads.j1_2(2), 4).invoke(this)
        }
        com.appodeal.ads.g1_2.b(initializer, context)

        // On failure the error is logged and recorded as SdkConfigurationError, and c(appKey) is
        // still called. On success c(appKey) runs between the two d calls, after the f result and
        // before the a result.
        val configResult = initializer.a.o()
        val configError = configResult.exceptionOrNull()
        if (configError != null) {
            com.appodeal.ads.utils.Log.log(configError)
            initializer.c.b.add(ApdInitializationError.InternalError.SdkConfigurationError(configError))
            initializer.c(appKey)
        } else {
            val config = configResult.getOrThrow()
            initializer.j.setGeneralParamsProvider(a9.e_2(initializer, 9))
            com.appodeal.ads.g1_2.d(initializer, initializer.b.f(context, config))
            initializer.c(appKey)
            com.appodeal.ads.g1_2.d(initializer, initializer.b.a(context, config))
        }
        // Runs after either branch of the configuration check. The background block is then
        // launched in the caller's scope with the `is`.k0_2.a context element.
        initializer.d.b()
        return scope.launch(`is`.k0_2.a, block = x1_2(initializer, context, null, 8) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Any Exception stops the remaining steps, reports the message (an empty string if it is null)
     * and sets e0_2.a to false. The j1_2 callback then never runs.
     */
    private suspend fun startSdk() {
        val appKey = savedThird as String
        val application = savedSecond as Application
        val initializer = savedFirst as com.appodeal.ads.g1_2
        try {
            val lifecycleTracker = initializer.e
            application.registerComponentCallbacks(com.appodeal.ads.utils.tracker.b_2(lifecycleTracker.a, 0))
            val adTracker = initializer.g.a
            val sessionFlow = (adTracker.e as com.appodeal.ads.utils.session.k_2).a.j
            lg.q_2(sessionFlow, com.appodeal.ads.l3(0, adTracker, null), 2).launchIn(adTracker.a)
            logInternal("AdLifecycleTracker", "Initialized")
            val applicationContext = application.applicationContext

            val keyStorage = initializer.h.a
            // Suspends until the storage block finishes in the context held by keyStorage.a, so
            // the app key is handled before endpoints are set up.
            withContext(
                keyStorage.a.value,
                com.appodeal.ads.storage.e_2(keyStorage, appKey, null, 2) as suspend CoroutineScope.() -> Any?
            )

            NetworkStatus.init(applicationContext)
            // When the debug value is null, the endpoint setup falls back to o4_2.a.
            AppodealEndpoints.init(com.appodeal.ads.utils.debug.f_2.d.value ?: o4_2.a, initializer.l)

            val storage = initializer.h.a
            withContext(
                storage.a.value,
                com.appodeal.ads.storage.f_2(storage, null, 4) as suspend CoroutineScope.() -> Any?
            )

            com.appodeal.ads.utils.b_2.b(applicationContext)
            com.appodeal.ads.utils.b_2.d(applicationContext)
            com.appodeal.ads.utils.campaign_frequency.b_2.a()
            com.appodeal.ads.segments.f_2.b()
            val buildDate = DateFormat.format("ddMMyy", Constants.BUILD_DATE)
            com.appodeal.ads.utils.Log.log(
                "SDK-Public", "Initialize",
                "v${Constants.SDK_VERSION}/$buildDate initialized, appKey: $appKey, package name: ${applicationContext.packageName}"
            )
            com.appodeal.ads.utils.Log.log(
                "SDK-Public", "Initialize",
                "Current device is: " + (if (com.appodeal.ads.g0_2.p()) "Emulator" else "Real Device")
            )
            // A framework line is logged only when both f and g are set; h, when present, adds an
            // "ev" part.
            if (com.appodeal.ads.e0_2.f != null && com.appodeal.ads.e0_2.g != null) {
                if (com.appodeal.ads.e0_2.h != null) {
                    com.appodeal.ads.utils.Log.log(
                        "SDK-Public", "Initialize",
                        "For ${com.appodeal.ads.e0_2.f} v${com.appodeal.ads.e0_2.g} ev${com.appodeal.ads.e0_2.h}"
                    )
                } else {
                    com.appodeal.ads.utils.Log.log(
                        "SDK-Public", "Initialize",
                        "For ${com.appodeal.ads.e0_2.f} v${com.appodeal.ads.e0_2.g}"
                    )
                }
            }
            com.appodeal.ads.utils.Log.log(
                "SDK-Public", "Initialize",
                "Google play services version: ${com.appodeal.ads.v2_2.c(applicationContext)}"
            )
            AppodealPackageAddedReceiver().register(applicationContext)
            (savedFourth as com.appodeal.ads.j1_2).b()
        } catch (e: Exception) {
            com.appodeal.ads.j0_2.a.b(e.message ?: "")
            com.appodeal.ads.e0_2.a = false
        }
    }

    private suspend fun requestWithTimeout(): Result<Any?> {
        val request = savedThird as com.appodeal.ads.c2_2
        val client = savedSecond as com.appodeal.ads.c2_2
        // Built up front because the timeout message needs it, for example "host/path" from
        // client.c.host and request.m.
        val endpoint = "${client.c.host}/${request.m}"
        // withTimeoutOrNull returns null after 20000 ms, and the elvis branch turns that into a
        // logged TimeoutError failure. A completed block always yields a Result, so null here
        // means only a timeout.
        return withTimeoutOrNull(
            20000L,
            k3_2(client, request, savedFourth as com.appodeal.ads.networking.processors.a_2, null, 3)
                as suspend CoroutineScope.() -> Result<Any?>
        ) ?: run {
            val error = HttpError.TimeoutError("Request failed by timeout: 20000. $endpoint")
            com.appodeal.ads.utils.Log.log(error)
            error.asFailure()
        }
    }

    private suspend fun runRecomposer(scope: CoroutineScope) {
        val callingJob = scope.coroutineContext.job
        val recomposer = savedSecond as g1.r1_2
        // Under the recomposer lock the run is refused when a close cause exists, when the state
        // is at or below ShuttingDown, or when another job is already recorded. Otherwise the
        // calling job is recorded.
        synchronized(recomposer.b) {
            val closeCause = recomposer.d
            if (closeCause != null) {
                throw closeCause
            }
            if ((recomposer.t.value as g1.o1_2) <= g1.o1_2.ShuttingDown) {
                throw IllegalStateException("Recomposer shut down")
            }
            if (recomposer.c != null) {
                throw IllegalStateException("Recomposer already running")
            }
            recomposer.c = callingJob
            recomposer.w()
        }

        val applyObserver = q2_2(recomposer, 8)
        q1.m_2.f(q1.m_2.a)
        synchronized(q1.m_2.c) {
            // The global observer collection is replaced with a new one that includes
            // applyObserver, and that swap happens under q1.m_2.c.
            q1.m_2.h = zo.o_2.r0(applyObserver, q1.m_2.h as Collection<*>)
        }
        val observerHandle = p6.d_2(applyObserver, 22)

        // Add this recomposer's info to the shared running set, retrying until the swap wins
        val info = recomposer.x
        // Compare-and-swap loop over a persistent linked map. An empty set makes info both head
        // and tail with no neighbours. Otherwise info is linked after the current tail and the old
        // tail's next link is updated. If info is already present, updated stays identical to
        // current and the loop exits without a swap. A lost swap re-reads the map and retries.
        while (true) {
            val current = g1.r1_2.y.value
            var updated = current as m1.b_2
            val none = n1.b_2.a
            val links = updated.d
            if (!links.containsKey(info)) {
                if (updated.isEmpty()) {
                    updated = m1.b_2(info, info, links.a(info, m1.a_2(none, none)))
                } else {
                    val last = updated.c
                    val lastLinks = links.get(last) as m1.a_2
                    updated = m1.b_2(
                        updated.b,
                        info,
                        links.a(last, m1.a_2(lastLinks.a, info)).a(info, m1.a_2(last, none))
                    )
                }
            }
            if (current === updated || g1.r1_2.y.b(current, updated)) {
                break
            }
        }

        try {
            val compositions = synchronized(recomposer.b) {
                recomposer.z()
            }
            // Each composition returned by z() gets t() called on it before the run block starts.
            for (i in 0 until compositions.size) {
                (compositions[i] as g1.y_2).t()
            }
            coroutineScope(h_2(savedThird as g1.q1_2, savedFourth as g1.v0_2, null, 28) as suspend CoroutineScope.() -> Unit)
        } finally {
            observerHandle.d()
            synchronized(recomposer.b) {
                // recomposer.c is cleared only if it still holds this job, so a job recorded by
                // another run is kept.
                if (recomposer.c === callingJob) {
                    recomposer.c = null
                }
                recomposer.w()
            }
            g1.u0_2.b(recomposer.x)
        }
    }

    /**
     * The refs let the timed block hand back its connection, stream and image. That way the
     * finally block can close the stream and disconnect even after a timeout. A timeout throws
     * TimeoutCancellationException, an Exception subtype, so it is logged as a warning. The result
     * is whatever image holds, which may be null.
     */
    private suspend fun downloadInfoIcon(): Any? {
        val icon = savedThird as xb_2
        val image = Ref.ObjectRef<Any?>()
        val connection = Ref.ObjectRef<HttpsURLConnection?>()
        val stream = Ref.ObjectRef<InputStream?>()
        try {
            val url = icon.b.invoke(savedFourth as String) as URL
            withTimeout(icon.d, k0.e_2(connection, url, image, stream, icon, null) as suspend CoroutineScope.() -> Any?)
        } catch (e: Exception) {
            u4_2.b(s4_2.WARNING, "Unable to download the info icon image", e)
        } finally {
            stream.element?.close()
            connection.element?.disconnect()
        }
        return image.element
    }

    private suspend fun writeLogEntry() {
        val logger = savedFourth as DatabaseLogger
        val message = savedFirst as String
        val error = savedReceiver as Throwable?
        var text = error?.let {
            val writer = StringWriter()
            it.printStackTrace(PrintWriter(writer))
            "${DatabaseLogger.prefix.value} $message\nSTACKTRACE: $writer"
        } ?: "${DatabaseLogger.prefix.value} $message"
        // Text longer than 8192 characters is cut to its first 8191. A 10000-character text
        // becomes 8191 characters, while one of exactly 8192 is kept whole.
        if (text.length > 8192) {
            text = text.substring(0, 8191)
        }
        val entry = LogEntry(
            0L,
            text,
            levelName(savedSecond as LogLevel),
            System.currentTimeMillis(),
            savedThird as String
        )
        val dao = logger.dao.value as LogDao
        entry.message = LogPlatform.Android.format(entry.message)
        val tagFactory = com.ironsource.sdk.controller.z_2(entry, 9)
        // Tags are resolved once and cached. If the factory returns null, computeIfAbsent stores
        // nothing and returns null, so the tag becomes "<no tag>" and is recomputed next time.
        entry.tag = LogDao.tagCache.computeIfAbsent(entry.tag) { tagFactory.invoke(it) as String? } ?: "<no tag>"
        val daoImpl = dao as LogDaoImpl
        // The entry, with its formatted message and resolved tag, is handed to T along with the
        // DAO's database.
        vt.a_2.T(daoImpl.database, false, true, k_2(25, daoImpl, entry))
    }
}
