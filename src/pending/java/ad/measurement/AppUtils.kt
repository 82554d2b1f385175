package ad.measurement

import android.app.ActivityManager.RunningAppProcessInfo
import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Handler
import android.view.Gravity
import android.view.SurfaceView
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.exoplayer2.offline.DownloadManager
import div.TextConcat
import guard.InitGuard
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject
import util.KeyValue

// The constructor arguments are not stored.
internal class AppUtils @JvmOverloads constructor(
    @Suppress("UNUSED_PARAMETER") host: MeasurementHost,
    @Suppress("UNUSED_PARAMETER") flag: Boolean = false,
) {

    companion object {

        @JvmField
        val initLock = InitGuard(6)

        @JvmField
        var uiModeManager: UiModeManager? = null

        @JvmField
        var contextRef: WeakReference<*>? = null

        @JvmField
        var application: Application? = null

        /**
         * Quantize a float into an integer bucket.
         *
         * Buckets (strict less-than at each boundary):
         *   0          → 0
         *   <0.25      → 1
         *   <0.5       → 2
         *   <0.75      → 3
         *   <1.0       → 4
         *   otherwise  → 5
         */
        @JvmStatic
        fun quantizeScale(value: Float): Int =
            when {
                // The zero check must come first or 0 would land in bucket 1. Negative values give
                // 1, 0.25 gives 2, and NaN fails every comparison and gives 5.
                value == 0f -> 0 // exact zero
                value < 0.25 -> 1
                value < 0.5 -> 2
                value < 0.75 -> 3
                value < 1.0 -> 4
                else -> 5
            }

        /**
         * Extract a "page-group key" from a URL by joining its path segments with "_".
         * Two URLs with the same path segments (regardless of host or query) share a key.
         * Returns "" for empty input or when the URL cannot be parsed.
         */
        @JvmStatic
        fun urlPathKey(url: String): String =
            if (url.isEmpty()) {
                ""
            } else {
                val withScheme = if (!url.startsWith("https://") && !url.startsWith("http://")) "https://$url" else url
                val uri = Uri.parse(withScheme)
                if (uri != null) uri.pathSegments!!.joinToString("_") else ""
            }

        /**
         * Inject [script], wrapped in a script tag, into [html]. The anchors are tried in order
         * while skipping HTML comments; when none of them matches, the script is prepended.
         */
        @JvmStatic
        fun injectScript(script: String?, html: String?): String {
            val scriptHtml = """<script type="text/javascript">$script</script>"""
            // Null or empty html throws IllegalArgumentException before any work.
            checkNotEmpty(html, "HTML is null or empty")
            val len = html!!.length
            // Comment offsets are found once and shared by every anchor attempt, so a tag inside
            // an HTML comment is not used as an anchor.
            val commentRegions = parseCommentRegions(html, len)
            // The 16 extra chars of capacity are spare room beyond html plus the script tag.
            val result = StringBuilder(html.length + scriptHtml.length + 16)

            // Anchors are tried in a fixed order: header, header end, body, body end, html, html
            // end, then PREPEND_SCRIPT. The first that matches wins.
            if (ScriptInjector.insertAfterMatch(html, result, ScriptInjector.HEADER_MATCHER, scriptHtml, commentRegions)) return result.toString()

            if (ScriptInjector.insertBeforeMatch(html, result, ScriptInjector.HEADER_END_MATCHER, scriptHtml, commentRegions)) return result.toString()

            if (ScriptInjector.insertAfterMatch(html, result, ScriptInjector.BODY_MATCHER, scriptHtml, commentRegions)) return result.toString()

            if (ScriptInjector.insertBeforeMatch(html, result, ScriptInjector.BODY_END_MATCHER, scriptHtml, commentRegions)) return result.toString()

            if (ScriptInjector.insertAfterMatch(html, result, ScriptInjector.HTML_MATCHER, scriptHtml, commentRegions)) return result.toString()

            if (ScriptInjector.insertBeforeMatch(html, result, ScriptInjector.HTML_END_MATCHER, scriptHtml, commentRegions)) return result.toString()

            if (ScriptInjector.insertBeforeMatch(html, result, ScriptInjector.PREPEND_SCRIPT, scriptHtml, commentRegions)) return result.toString()

            // If no anchor matched, the script goes in front of the whole document.
            return scriptHtml + html
        }

        /**
         * Builds a JSON object of the form `{"error": <error>, "response": <response>}`.
         *
         * A failing `json.put` is logged instead of being thrown.
         */
        @Suppress("TooGenericExceptionCaught")
        @JvmStatic
        fun errorJson(
            error: String,
            response: String?,
            json: JSONObject,
        ): String {
            try {
                json.put("error", error)
                // org.json removes the key when the value is null, so a null response leaves no
                // "response" field. The caller's json is changed in place.
                json.put("response", response)
            } catch (e: Exception) {
                // After a failure, whatever was put so far is still returned.
                AppLog.error("Cannot create error json for the event", e)
            }
            return json.toString()
        }

        /**
         * Snapshot the current contents of [manager]'s download index into an [ArrayList] of
         * [DownloadEntry].
         */
        @JvmStatic
        fun getDownloadList(manager: DownloadManager): ArrayList<DownloadEntry> {
            val cursor = manager.downloadIndex.downloads
            val list = ArrayList<DownloadEntry>()
            // moveToNext starts before the first row, so every row is read. An empty index gives
            // an empty list.
            cursor.use {
                while (cursor.moveToNext()) {
                    list.add(DownloadEntry(cursor.download))
                }
            }
            return list
        }

        /**
         * Navigate through a nested chain of string keys, returning the [JSONObject] at the leaf or
         * null if any level is missing / not an object.
         */
        @JvmStatic
        fun getNestedJson(
            root: JSONObject?,
            vararg keys: String,
        ): JSONObject? {
            var current: JSONObject? = root
            for (key in keys) {
                // With no keys, root is returned as is. A missing key or a non-object value gives
                // null.
                if (current == null) return null
                current = current.optJSONObject(key)
            }
            return current
        }

        @JvmStatic
        fun toJsonObject(vararg pairs: KeyValue<*, *>): JSONObject {
            val json = JSONObject()
            for (pair in pairs) {
                // A key that is not a String throws ClassCastException. A null key makes put throw
                // JSONException, which putJson logs and skips.
                putJson(json, pair.key as String?, pair.value)
            }
            return json
        }

        /**
         * Resolve a [RttType] from its [RttType.rtt] code. Returns [RttType.UNKNOWN] for any
         * unrecognized value.
         */
        @JvmStatic
        fun findByType(rttType: Int): RttType =
            RttType.entries.firstOrNull { it.rtt == rttType } ?: RttType.UNKNOWN

        /**
         * Initialize the application-scoped trackers from the application context of [context].
         * Only the first call does the work; later calls return without changes.
         */
        @JvmStatic
        fun init(context: Context) {
            @Suppress("StaticFieldLeak")
            run {
                val applicationContext = context.applicationContext
                checkNotNull(applicationContext, "Application Context cannot be null")

                // The flag is set before the work. If a later step throws, init stays marked done
                // and is never retried.
                if (initLock.initialized) return@run
                initLock.initialized = true

                val volumeTracker = VolumeTracker.getInstance()
                // Handler() binds to the calling thread's Looper, so init must run on a thread
                // that has one.
                volumeTracker.volumeObserver = VolumeObserver(Handler(), applicationContext, VolumeBridge(), volumeTracker)
                // Lifecycle callbacks are registered only when the application context is an
                // Application.
                if (applicationContext is Application) {
                    applicationContext.registerActivityLifecycleCallbacks(AppStateObserver)
                }

                uiModeManager = applicationContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
                ScreenMetrics.density = applicationContext.resources.displayMetrics.density
                ScreenMetrics.windowManager = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                applicationContext.registerReceiver(
                    SystemEventReceiver(0),
                    IntentFilter("android.media.action.HDMI_AUDIO_PLUG"),
                )
                ContextHolder.instance.context = applicationContext.applicationContext
                // Hook the lifecycle watcher up once and seed the current foreground state.
                val foregroundState = AppForegroundState.instance
                val watcher = foregroundState.watcher
                // This start guard is kept apart from initLock, so the watcher is wired at most
                // once.
                if (!foregroundState.started) {
                    if (applicationContext is Application) {
                        applicationContext.registerActivityLifecycleCallbacks(watcher)
                    }
                    watcher.listener = foregroundState
                    watcher.active = true
                    // Lifecycle callbacks report only later changes, so the current state is
                    // seeded from the process importance.
                    watcher.foreground = TextConcat.currentProcessInfo().importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    foregroundState.foreground = watcher.foreground
                    foregroundState.started = true
                }
                DeviceLockTracker.instance.contextRef = WeakReference(applicationContext)
                applicationContext.registerReceiver(
                    SystemEventReceiver(1),
                    IntentFilter(Intent.ACTION_SCREEN_OFF).apply { addAction(Intent.ACTION_SCREEN_ON) },
                )
            }
        }

        /**
         * Scale the SurfaceView depending on source to fit the video size.
         */
        @JvmStatic
        fun fitSurfaceView(
            surfaceView: SurfaceView?,
            sourceWidth: Int,
            sourceHeight: Int,
            measuredWidth: Int,
            measuredHeight: Int,
        ) {
            surfaceView?.run {
                // Example: source 1920x1080 and measured 1000x1000 give a width ratio of 0.52 and
                // a height ratio of 0.93. The view is matched on width and set to 1000x562.
                val widthRatio: Float = measuredWidth / sourceWidth.toFloat()
                val heightRatio: Float = measuredHeight / sourceHeight.toFloat()
                val sourceRatio: Float = sourceWidth / sourceHeight.toFloat()
                // Assigning layoutParams again makes the view lay out anew with the new size.
                layoutParams = (layoutParams as? FrameLayout.LayoutParams)?.apply {
                    if (widthRatio > heightRatio) {
                        // match on height
                        width = (measuredHeight * sourceRatio).toInt()
                        height = measuredHeight
                    } else {
                        // match on width
                        width = measuredWidth
                        height = (measuredWidth / sourceRatio).toInt()
                    }
                    gravity = Gravity.CENTER
                }
            }
        }

        // -- helpers --

        @JvmStatic
        fun checkNotNull(
            value: Any?,
            msg: String,
        ) {
            require(value != null) { msg }
        }

        @JvmStatic
        fun checkNotEmpty(
            value: String?,
            msg: String,
        ) {
            require(!value.isNullOrEmpty()) { msg }
        }

        @JvmStatic
        fun putJson(
            json: JSONObject,
            name: String?,
            value: Any?,
        ) {
            try {
                json.put(name, value)
            } catch (e: JSONException) {
                AppLog.error("put ($name)", e)
            }
        }

        /**
         * Throws [IllegalStateException] if the session has not been started or has been finished.
         */
        @JvmStatic
        fun requireStarted(session: MeasurementSession) {
            // Started is checked before finished, so a session that never started reports "not
            // started".
            check(session.isStarted) { "AdSession is not started" }
            requireNotFinished(session)
        }

        /**
         * Throws [IllegalStateException] if the session has been finished.
         */
        @JvmStatic
        fun requireNotFinished(session: MeasurementSession) {
            check(!session.isFinished) { "AdSession is finished" }
        }

        /**
         * Throws [IllegalStateException] if the session owner is not [SessionOwner.NATIVE].
         */
        @JvmStatic
        fun requireNativeImpression(session: MeasurementSession) {
            val owner = session.configuration.owner
            // An owner that is not a SessionOwner throws ClassCastException before the check runs.
            check(SessionOwner.NATIVE == owner as SessionOwner) { "Impression event is not expected from the Native AdSession" }
        }

        // -- injectScript helpers --

        /**
         * Collects the `[start, end]` offsets of the HTML comments in [html]; a comment that is
         * never closed runs to [length].
         */
        private fun parseCommentRegions(
            html: String,
            length: Int,
        ): Array<IntArray> {
            val regions = ArrayList<IntArray>()
            var cursor = 0
            while (cursor < length) {
                val start = html.indexOf(COMMENT_START, cursor)
                if (start < 0) break
                // The search for the close starts at start, so "<!-->" counts as a closed comment.
                // The region ends where "-->" begins.
                val closeIdx = html.indexOf(COMMENT_END, start)
                if (closeIdx < 0) {
                    regions.add(intArrayOf(start, length))
                    break
                }
                regions.add(intArrayOf(start, closeIdx))
                // Example: in "a<!--x-->b" the region is [1, 6] and scanning resumes at 9.
                cursor = closeIdx + COMMENT_END.length
            }
            return regions.toTypedArray()
        }

        // --- text constants ---
        private const val COMMENT_START = "<!--"
        private const val COMMENT_END = "-->"
    }
}
