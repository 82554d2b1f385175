/*
 * Turns one source object into a value chosen by an integer kind, so a single function class can
 * supply many unrelated things: database helpers, pixel sizes, system services, ad SDK objects,
 * session state and an HTTP client. Each call casts source to the type its kind expects, so a
 * mismatched pair fails with ClassCastException only when invoked, not at construction. Nothing is
 * cached; each call repeats the work. Some kinds also have side effects, such as writing
 * preferences, launching coroutines, adding views or resuming a continuation. Any kind outside
 * 0..28 falls through to building the OkHttp client.
 */
package app.callbacks

import android.app.NotificationManager
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.ads.coroutines.StoreHandle
import app.ads.coroutines.ValueHolder
import app.ads.wrapper.ViewHolderState
import app.banner.BannerHolder
import app.compose.ComposeUtils
import app.config.ClientConfig
import app.flow.FlowItem
import okhttp3.OkHttpClient.Builder as ClientBuilder
import okhttp3.Interceptor
import app.layout.ItemMeasureState
import app.process.ProcessManager
import app.runtime.RecomposerHost
import app.runtime.RecomposerState
import app.services.AppodealProviderService
import app.sessions.SessionMapper
import app.state.DrawerDensityState
import app.state.PendingDismissal
import app.state.StateDefaults
import app.tasks.DispatchingTask
import app.tasks.FetchAction
import app.units.ScreenDensity
import app.values.Supplier
import app.values.Unwrapper
import app.vpn.VpnNotificationHelper
import com.appodeal.ads.AdNetworkInitializationListener
import com.appodeal.ads.Appodeal
import com.appodeal.ads.adapters.bidon.BidonNetwork
import com.appodeal.ads.analytics.models.GeneralParams
import com.appodeal.ads.ext.asList
import com.appodeal.ads.ext.logInternal
import com.google.accompanist.drawablepainter.DrawablePainter
import com.google.accompanist.drawablepainter.`DrawablePainter$callback$2$1`
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.sessions.UuidGenerator
import com.startapp.sdk.internal.lb
import com.startapp.sdk.internal.z6_2
import dns.TlsSecurity
import java.io.File
import java.util.Random
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/** Creates the value selected by [kind] from [source] each time it is invoked. */
class DeferredFactory(@JvmField val source: Any?, @JvmField val kind: Int) : Function0<Any?> {
    /**
     * The return type depends on kind: Unit for the action-only kinds 7, 13, 19 and 28, a Boolean
     * for 8 and 23, and an object otherwise, so each caller must know what its kind yields.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val config = source as DatabaseConfig
                val fileName = config.fileName
                val helper: SQLiteOpenHelper
                // The no-backup directory is used only when there is a file name and noBackup is
                // set; a null fileName reaches the else branch, and SQLiteOpenHelper treats a null
                // name as an in-memory database.
                if (fileName != null && config.noBackup) {
                    val noBackupDir = config.context.noBackupFilesDir
                    val file = File(noBackupDir, fileName)
                    // Passing an absolute path makes the helper open the file under
                    // noBackupFilesDir instead of the default databases directory.
                    helper = AdDatabaseHelper(config.context, file.absolutePath, SessionMapper(2), config.callback, config.readOnly)
                } else {
                    helper = AdDatabaseHelper(config.context, config.fileName, SessionMapper(2), config.callback, config.readOnly)
                }
                // Write-ahead logging is configured here, before the caller can open any database
                // through this helper.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                return helper
            }
            // Converts the constant 125 through toPx of the given density, so the result scales
            // with that density.
            1 -> return (source as ScreenDensity).toPx(125)
            2 -> {
                // The supplier's value is unwrapped and then cast, so a supplier yielding anything
                // other than a StoreHandle throws here.
                val handle = Unwrapper.unwrap((source as Supplier).get()) as StoreHandle
                return handle
            }
            3 -> {
                val value = (source as ValueHolder).value
                return value
            }
            4 -> {
                val task = source as DispatchingTask
                val file = task.invoke() as File
                val name = file.name
                // The empty default means a name without a dot has an empty extension and fails;
                // for example data.preferences_pb passes, while data.pb or data throws
                // IllegalStateException.
                if (name.substringAfterLast('.', "") != "preferences_pb") {
                    error("File extension for file: ${file} does not match required extension for Preferences file: preferences_pb")
                }
                // The absolute form is returned so that later users of the path do not depend on
                // the working directory.
                val absoluteFile = file.absoluteFile
                return absoluteFile
            }
            5 -> { return source as AppodealProviderService }
            6 -> {
                val helper = source as VpnNotificationHelper
                val context = helper.context
                // The service is looked up again on every call, and a null result from
                // getSystemService makes the non-null cast throw.
                val notificationManager = context.getSystemService("notification") as NotificationManager
                return notificationManager
            }
            7 -> { ComposeUtils.handle(source as FlowItem); return Unit }
            // True only when count() reports two or more; zero or one gives false.
            8 -> { return (source as ItemMeasureState).measurer.count() > 1 }
            9 -> {
                val context: android.content.Context? = com.appodeal.ads.context.g_2.b.a
                val packageInfo = if (context != null) com.appodeal.ads.utils.app.a_2.g.getPackageInfo(context) else null
                // Without a context or package info the triple falls back to null names and
                // version code 0, and the null names are later sent as the text null.
                val appInfo = if (packageInfo != null) Triple(packageInfo.packageName, packageInfo.versionName, packageInfo.versionCode) else Triple(null, null, 0)
                val packageName = appInfo.first
                val versionName = appInfo.second
                val versionCode = appInfo.third
                val sessionInfo = com.appodeal.ads.utils.session.k_2.b.a.f()
                val advertisingId = com.appodeal.ads.m1_2.f.getId()
                // Each session field falls back to 0 or the text null when sessionInfo is absent,
                // so GeneralParams can always be built.
                val sessionId = sessionInfo?.b?.a?.toLong() ?: 0L
                val sessionUuid = sessionInfo?.b?.b ?: "null"
                // Adds elapsedRealtime minus h to f, or just f when h is 0; for example h=1000,
                // elapsedRealtime 5000 and f=200 give 4200.
                val sessionUptime = if (sessionInfo != null) {
                    val session = sessionInfo.b
                    (if (session.h == 0L) 0L else SystemClock.elapsedRealtime() - session.h) + session.f
                } else 0L
                val sessionStart = sessionInfo?.b?.d ?: 0L
                // Uses the same live delta from the session's h as above, but adds sessionInfo.a.c
                // instead of the session's f.
                val appUptime = if (sessionInfo != null) {
                    val session = sessionInfo.b
                    (if (session.h == 0L) 0L else SystemClock.elapsedRealtime() - session.h) + sessionInfo.a.c
                } else 0L
                val averageUptime = sessionInfo?.b() ?: 0L
                val packageNameText = packageName ?: "null"
                val versionNameText = versionName ?: "null"
                val segmentId = Appodeal.getSegmentId()
                // Several neighbouring arguments are Longs, so the order must match the
                // constructor exactly; a swap would still compile.
                val params = GeneralParams(advertisingId, sessionId, sessionUuid, sessionUptime, sessionStart, appUptime, averageUptime, packageNameText, versionNameText, versionCode, segmentId)
                return params
            }
            10 -> { return BidonNetwork.a(source as AdNetworkInitializationListener) }
            11 -> {
                val state = source as ViewHolderState
                val provider = com.appodeal.ads.context.b_2(state)
                return provider
            }
            12 -> {
                val nativeAd = source as com.appodeal.ads.nativead.a_2
                val unifiedAd = nativeAd.b
                val onClick = nativeAd.d
                val task = nativeAd.e
                val onClose = nativeAd.f
                val adapter = com.appodeal.ads.p5_2(nativeAd, unifiedAd, onClick, task, onClose)
                return adapter
            }
            13 -> { (source as com.appodeal.ads.k0_2).invoke(); return Unit }
            14 -> {
                val container = source as com.appodeal.ads.nativead.d_2
                val context = container.context
                val view = RelativeLayout(context)
                // -1 is MATCH_PARENT for both sides, so the overlay fills the container except for
                // the margin on each edge.
                val params = RelativeLayout.LayoutParams(-1, -1)
                val margin = com.appodeal.ads.nativead.e_2.a
                params.setMargins(margin, margin, margin, margin)
                view.layoutParams = params
                val drawable = StateListDrawable()
                drawable.setAlpha(100)
                val pressedColor = ColorDrawable(0)
                // StateListDrawable picks the first state set that matches, so the specific state
                // goes in first and the empty set, which matches every state, must come last.
                drawable.addState(intArrayOf(16842919), pressedColor)
                val defaultColor = ColorDrawable(0)
                drawable.addState(intArrayOf(), defaultColor)
                view.background = drawable
                // The overlay is attached to the container before it is returned, so each call
                // adds one more child view.
                container.addView(view)
                return view
            }
            15 -> {
                val regulator =
                    com.appodeal.ads.regulator.shared.a_2(source as com.appodeal.ads.regulator.shared.b_2, 0)
                return regulator
            }
            16 -> {
                val store = (source as com.appodeal.ads.segments.d_2).a
                val storage = store.a
                val stored = storage.b(com.appodeal.ads.storage.c_2.Default).getInt("part_of_audience", -1)
                // -1 is the not-stored sentinel; a saved part is never -1, because new values
                // always fall in 1..100.
                val savedPart: Int? = if (stored == -1) null else stored
                val partOfAudience: Int
                if (savedPart != null) {
                    partOfAudience = savedPart
                } else {
                    // nextInt(100) returns 0..99, and adding 1 shifts this to 1..100; for example
                    // 0 becomes 1 and 99 becomes 100.
                    partOfAudience = Random().nextInt(100) + 1
                    // The new value is saved on the storage's coroutine scope, and the caller gets
                    // it without waiting for the write.
                    val writeStorage = store.a
                    (writeStorage.b.value as CoroutineScope).launch {
                        writeStorage.b(com.appodeal.ads.storage.c_2.Default).edit().putInt("part_of_audience", partOfAudience).apply()
                    }
                }
                return partOfAudience
            }
            17 -> {
                val storage = source as com.appodeal.ads.storage.j
                // A new scope is built on every call from the storage's context, with a name that
                // shows up when debugging coroutines.
                val scope = CoroutineScope(storage.a.value.plus(CoroutineName("AdpKeyValueStorage")))
                return scope
            }
            18 -> {
                val sessions = source as com.appodeal.ads.utils.session.j
                val mapper = sessions.e
                val maxSessions = (sessions.a.f.value as Number).toInt()
                val noSessions = emptyList<com.appodeal.ads.utils.session.c_2>()
                val sessionStore = (mapper.target as containers.AppContainer).target as com.appodeal.ads.storage.m_2
                val launchStorage = sessionStore.a
                val uuidStorage = sessionStore.a
                val defaultKind = com.appodeal.ads.storage.c_2.Default
                // contains is checked first because getLong with a 0 default cannot tell a stored
                // 0 from a missing key; a missing key marks the first run.
                val firstLaunch: Long? = if (!launchStorage.b(defaultKind).contains("first_ad_session_launch_time")) {
                    null
                } else {
                    launchStorage.b(defaultKind).getLong("first_ad_session_launch_time", 0L)
                }
                val appTimes: com.appodeal.ads.utils.session.a_2
                if (firstLaunch != null) {
                    val sessionId = launchStorage.b(defaultKind).getLong("session_id", 0L).toInt()
                    val appUptime = launchStorage.b(defaultKind).getLong("app_uptime", 0L)
                    val appUptimeMono = launchStorage.b(defaultKind).getLong("app_uptime_m", 0L)
                    appTimes = com.appodeal.ads.utils.session.a_2(appUptime, appUptimeMono, firstLaunch, sessionId)
                } else {
                    val now = System.currentTimeMillis()
                    // On the first run, all four keys are seeded, with the time set to now and the
                    // rest set to zero. apply writes asynchronously, so the same values are also
                    // built in memory at once.
                    launchStorage.b(defaultKind).edit().putLong("first_ad_session_launch_time", now)
                        .putLong("session_id", 0L).putLong("app_uptime", 0L).putLong("app_uptime_m", 0L).apply()
                    appTimes = com.appodeal.ads.utils.session.a_2(0L, 0L, now, 0)
                }
                // Calls a_2.a with appTimes.a + 1; the resulting a becomes the new session's id
                // below, so a stored 3 yields id 4.
                val initialTimes = com.appodeal.ads.utils.session.a_2.a(appTimes, appTimes.a + 1, 0L, 0L, 14)
                logInternal("SessionsInteractor", "Initial " + initialTimes)
                // A missing or blank session_uuid means no previous session is restored into the
                // list.
                val sessionUuid = uuidStorage.b(defaultKind).getString("session_uuid", null)?.takeUnless { it.isBlank() }
                val storedSession = if (sessionUuid != null) {
                    val sessionId = uuidStorage.b(defaultKind).getLong("session_id", 0L).toInt()
                    val startTs = uuidStorage.b(defaultKind).getLong("session_start_ts", 0L)
                    val startTsMono = uuidStorage.b(defaultKind).getLong("session_start_ts_m", 0L)
                    val uptime = uuidStorage.b(defaultKind).getLong("session_uptime", 0L)
                    val uptimeMono = uuidStorage.b(defaultKind).getLong("session_uptime_m", 0L)
                    com.appodeal.ads.utils.session.c_2(sessionId, sessionUuid, startTs, startTsMono, uptime, uptimeMono, 0L, 0L, 0L)
                } else {
                    null
                }
                val storedSessions = if (storedSession != null) listOf(storedSession) else noSessions
                // runCatching turns any exception while reading or parsing sessions_array into
                // null, including one from a missing key. Entries that parseSession rejects with
                // null are skipped, not fatal.
                val savedSessions = runCatching {
                    val json = uuidStorage.b(defaultKind).getString("sessions_array", null)
                    val parsed = ArrayList<com.appodeal.ads.utils.session.c_2>()
                    for (item in JSONArray(json).asList<JSONObject>()) {
                        val session = SessionMapper.parseSession(item)
                        if (session != null) {
                            parsed.add(session)
                        }
                    }
                    logInternal("SessionStorageInteractor", "Sessions list retrieved: " + parsed)
                    parsed
                }.getOrNull()
                // The restored session comes first, then the saved ones, and takeLast keeps the
                // newest maxSessions. For example, 1 restored plus 5 saved with a cap of 4 keeps
                // the last four saved. A cap of 0 keeps none, and a negative cap makes takeLast
                // throw.
                val sessionList = (storedSessions + (savedSessions ?: noSessions)).takeLast(maxSessions)
                val now = System.currentTimeMillis()
                val nowMono = SystemClock.elapsedRealtime()
                val newSessionId = initialTimes.a
                val newUuid = UUID.randomUUID().toString()
                // The new session starts now on both the wall clock and the monotonic clock, with
                // zero uptime and a fresh random UUID.
                val newSession = com.appodeal.ads.utils.session.c_2(newSessionId, newUuid, now, nowMono, 0L, 0L, now, nowMono, 0L)
                val info = com.appodeal.ads.utils.session.d_2(initialTimes, newSession, sessionList)
                // The follow-up work runs on a new IO scope that is not kept, while the flow
                // returns immediately with the initial info.
                CoroutineScope(Dispatchers.IO.plus(CoroutineName("ApdSessionsInteractor")))
                    .launch(block = FetchAction(mapper, info, null, 11) as suspend CoroutineScope.() -> Unit)
                return MutableStateFlow(info)
            }
            19 -> { (source as ConfigUpdateListenerRegistration).remove(); return Unit }
            20 -> { val uuid = (source as UuidGenerator).next(); return uuid.toString() }
            21 -> { return z6_2.a(source as lb) }
            22 -> {
                val drawerState = source as DrawerDensityState
                // The density holds null until set; requireNotNull then throws
                // IllegalArgumentException with the message below.
                val density = drawerState.density.value as ScreenDensity?
                requireNotNull(density) {
                    "The density on DrawerState (" + drawerState + ") was not set. Did you use DrawerState with the ModalNavigationDrawer or DismissibleNavigationDrawer composables?"
                }
                return density.toPx(StateDefaults.scale)
            }
            23 -> {
                val dismissal = source as PendingDismissal
                // Dismisses as a side effect and returns true in every case.
                dismissal.dismiss()
                return true
            }
            24 -> {
                val painter = source as DrawablePainter
                val callback = `DrawablePainter$callback$2$1`(painter)
                return callback
            }
            25 -> {
                val bannerHolder = source as BannerHolder
                // The banner is obtained with the application context, not the holder's own
                // context.
                val applicationContext = bannerHolder.context.applicationContext
                val bannerView = Appodeal.getBannerView(applicationContext)
                bannerView.id = View.generateViewId()
                // The banner gets a generated id, then MATCH_PARENT width and WRAP_CONTENT height.
                bannerView.layoutParams = ViewGroup.LayoutParams(-1, -2)
                return bannerView
            }
            26 -> {
                val manager = source as ProcessManager
                val file = manager.file
                // nameWithoutExtension drops only the last extension, so app.db.tmp becomes
                // app.db.
                val baseName = file.nameWithoutExtension
                return baseName
            }
            // Returns the source object itself, unchanged.
            27 -> { return source }
            28 -> {
                val recomposer = source as RecomposerHost
                // The continuation is taken and the state is checked under stateLock, so both come
                // from one consistent snapshot; resuming happens only after the lock is released.
                val continuation = synchronized(recomposer.stateLock as Any) {
                    val taken = recomposer.takeContinuation()
                    // States ordered at or before ShuttingDown count as shut down. In that case
                    // the continuation already taken is dropped, and a CancellationException
                    // carrying shutdownCause is thrown instead.
                    if ((recomposer.state.value as RecomposerState).compareTo(RecomposerState.ShuttingDown) <= 0) {
                        throw CancellationException("Recomposer shutdown; frame clock awaiter will never resume", recomposer.shutdownCause)
                    }
                    taken
                }
                // A null continuation means nothing was waiting, so there is nothing to resume.
                continuation?.resume(Unit)
                return Unit
            }
            else -> {
                // Uses a 3 s connect timeout and 7 s read and write timeouts. Retry on connection
                // failure is off, so a failed connection is reported to the caller rather than
                // retried.
                val config = source as ClientConfig
                val builder = ClientBuilder()
                val connectUnit = TimeUnit.SECONDS
                builder.connectTimeout(3.toLong(), connectUnit)
                val readUnit = TimeUnit.SECONDS
                builder.readTimeout(7.toLong(), readUnit)
                val writeUnit = TimeUnit.SECONDS
                builder.writeTimeout(7.toLong(), writeUnit)
                builder.retryOnConnectionFailure(false)
                // addInterceptor registers an application interceptor, which runs before OkHttp's
                // own network handling.
                builder.addInterceptor(config.interceptor as Interceptor)
                // applySocketFactory is an extension visible only inside TlsSecurity's scope,
                // which is why with is used. It runs before build, so the client is built with its
                // effect.
                with(TlsSecurity) { builder.applySocketFactory() }
                return builder.build()
            }
        }
    }
}
