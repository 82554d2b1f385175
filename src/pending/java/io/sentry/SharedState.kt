/*
 * Holds three untyped slots, primary, secondary and tertiary, whose contents are set by whichever
 * constructor built the object; most instance methods cast those slots back to the types that
 * constructor stored, so a method only works on an instance built by its matching constructor and
 * otherwise fails with a ClassCastException. The groups of methods cover an atomic file write
 * (startWrite, then finishWrite or failWrite), SVG parsing, sizing and rendering with id lookup, a
 * per-thread value store, a cached locale list, layout invalidation sets, caption track setup and
 * sample writing, load-event forwarding, Java-to-Kotlin type mapping, and coroutine-launched ad
 * actions and events. Some methods need a set order: c must run before a, and each load-event
 * override refreshes the dispatchers before forwarding.
 */
package io.sentry

import android.content.ClipDescription
import android.content.Context
import android.graphics.Picture
import android.net.Uri
import android.os.Handler
import android.os.LocaleList
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.View
import io.appmetrica.analytics.impl.hp_2
import io.bidmachine.UserAgentManager
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Stack
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.GZIPInputStream
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ad.measurement.p9_2
import ad.measurement.z7_2

/**
 * Implements several unrelated callback interfaces; each override below reads only the slots that
 * its own constructor fills.
 */
class SharedState : l6.x_2, e6.f_2, pu.m_2, o4.g_2, om.b0_2, io.a_2, p1.d_2, t6.l_2 {
    /**
     * The slot fields are public JVM fields with no type, so every reader must know which
     * constructor filled them and cast to match.
     */
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    /**
     * General form that stores the three values as given, in order, without checking them.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?
    ) {
        this.primary = first
        this.secondary = second
        this.tertiary = third
    }

    /**
     * Shape used by the ad helpers: primary is the coroutine scope that launches work, secondary
     * holds the dispatchers read through b.value and c(), and tertiary keeps the application
     * context taken from the passed context.
     */
    constructor(context: Context, coroutineScope: vn.c_2, coroutineDispatchers: bn.j) {
        primary = coroutineScope
        secondary = coroutineDispatchers
        tertiary = context.applicationContext
    }

    /**
     * Stores the map in tertiary, the bytes in primary and the name in secondary, in that unusual
     * order.
     */
    constructor(map: Map<*, *>, bytes: ByteArray?, name: String) {
        tertiary = map
        this.primary = bytes
        this.secondary = name
    }

    /**
     * Starts tertiary as the shared immutable empty map; code that needs to add entries must
     * replace it rather than write into it.
     */
    constructor(source: a6_2, amount: Double?) {
        this.primary = source
        this.secondary = amount
        tertiary = Collections.EMPTY_MAP
    }

    /**
     * secondary gets one empty output slot per format, index-aligned with the list in primary;
     * createTracks fills them. tertiary wraps an hp_2 built from this instance.
     */
    constructor(formats: List<*>) {
        primary = formats
        secondary = arrayOfNulls<hl.i0_2>(formats.size)
        tertiary = kk.u_2(hp_2(this, 27))
    }

    /**
     * Only primary is set, to a format built with a fixed container MIME type and the given sample
     * MIME type; c later publishes it to a track, and a may swap it for a copy with a new
     * subsample offset.
     */
    constructor(mimeType: String) {
        val builder = gk.p_2()
        builder.l = gk.f0_2.p("video/mp2t")
        builder.m = gk.f0_2.p(mimeType)
        primary = io.bidmachine.media3.common.b_2(builder)
    }

    /**
     * tertiary starts empty and caches wrapped outputs per track id; see track.
     */
    constructor(output: t6.l_2, factory: q7.h_2) {
        tertiary = SparseArray<Any>()
        this.primary = output
        this.secondary = factory
    }

    /**
     * Derives the two side files by suffix, for example data.json gives data.json.new in secondary
     * and data.json.bak in tertiary, all in the same directory so renames stay within one folder.
     */
    constructor(file: File) {
        primary = file
        secondary = File(file.path + ".new")
        tertiary = File(file.path + ".bak")
    }

    /**
     * Records state.value at build time in tertiary, so hasChanged can tell whether the state has
     * moved on since; parent links to the enclosing instance, or null at the top of the chain.
     */
    constructor(state: g3.h0_2, parent: SharedState?) {
        primary = state
        secondary = parent
        tertiary = state.value
    }

    /**
     * Chooses a slot layout by code; any code not listed here gets only primary, a u.f0_2, which
     * is the shape unregister reads.
     */
    constructor(kind: Int) {
        when (kind) {
            3 -> {
                // Lock object that currentLocales synchronizes on.
                tertiary = io.sentry.hints.i_2(2)
            }

            5 -> {
                // Three weak maps, so keys in them do not stay reachable through this instance
                // alone.
                primary = WeakHashMap<Any?, Any?>()
                secondary = WeakHashMap<Any?, Any?>()
                tertiary = WeakHashMap<Any?, Any?>()
            }

            7 -> {
                // Both slots point to the same shared immutable empty list.
                primary = Collections.EMPTY_LIST
                secondary = primary
            }

            15 -> {
                // Layout for currentValue and setCurrentValue: the reference holds the per-thread
                // container and secondary is a plain object used only as the write lock.
                primary = AtomicReference<Any?>(o1.d_2.c)
                secondary = Any()
            }

            24 -> {
                // Three sets used by scheduleInvalidation, isNotEmpty and isInLookaheadSets:
                // primary and secondary receive the lookahead measure and place requests, and
                // tertiary receives every node whose h is set.
                primary = pk.n_2(9)
                secondary = pk.n_2(9)
                tertiary = pk.n_2(9)
            }

            27 -> {
                // Serial task runner for executeNext: a pool of exactly one thread, with a one
                // second keep-alive and an unbounded queue, plus a deque of waiting tasks;
                // tertiary holds the task currently handed to the pool.
                secondary = ArrayDeque<Any?>()
                tertiary = null
                val queue = LinkedBlockingQueue<Runnable>()
                primary = ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, queue)
            }

            else -> {
                primary = u.f0_2()
            }
        }
    }

    /**
     * Leaves all three slots null; callers must fill them before calling any method that casts
     * them.
     */
    constructor()

    companion object {
        private const val DEFAULT_PICTURE_WIDTH: Int = 512
        private const val DEFAULT_PICTURE_HEIGHT: Int = 512
        // Sentinel meaning no timestamp; a compares both the computed sample time and the offset
        // against it before writing anything.
        private const val TIME_UNSET: Long = -9223372036854775807L

        // Depth-first, pre-order search for the first element whose c equals id, testing parent
        // itself before its children. parent must also be an n1_2, or the first cast throws;
        // children of other types are skipped, and only container children are searched further.
        // Returns null when nothing matches.
        @JvmStatic
        fun findElementById(parent: ma.l1_2, id: String): ma.n1_2? {
            // Search for the referenced object...
            val element = parent as ma.n1_2
            if (id == element.c) {
                return element
            }
            for (child in parent.children) {
                if (child !is ma.n1_2) {
                    continue
                }
                if (id == child.c) return child
                if (child is ma.l1_2) {
                    val found = findElementById(child, id)
                    if (found != null) return found
                }
            }
            return null
        }

        // Parses an SVG document from the stream, decompressing it first when it starts with the
        // GZIP header, and returns the parser's result, which may be null. The stream is closed in
        // every case, including when parsing throws.
        @JvmStatic
        @Throws(ma.r2_2::class)
        fun parseSvg(stream: InputStream): SharedState? {
            val parser = ma.b3_2()
            parser.a = null
            parser.b = null
            parser.c = false
            parser.e = false
            parser.f = null
            parser.g = null
            parser.h = false
            parser.i = null
            var oStream: InputStream = stream

            // Test for GZIP
            if (!oStream.markSupported()) {
                // Mark and reset are needed to peek at the header, so a stream without them is
                // wrapped in a buffered one first.
                oStream = BufferedInputStream(oStream)
            }
            try {
                // The limit of 3 lets two bytes be read and then rewound. The bytes combine
                // little-endian, so a first byte 0x1f and second byte 0x8b give 0x8b1f, which is
                // the value of GZIPInputStream.GZIP_MAGIC.
                oStream.mark(3)
                val firstTwoBytes = oStream.read() + (oStream.read() shl 8)
                oStream.reset()
                // A compressed stream is wrapped again in a buffer, so the mark call below is
                // still supported.
                if (firstTwoBytes == GZIPInputStream.GZIP_MAGIC) // GZIP Magic
                    oStream = BufferedInputStream(GZIPInputStream(oStream))

            } catch (e: IOException) {
            }
            try {
                // Marks the start of the stream before handing it to the parser, allowing up to
                // 4096 bytes to be rewound.
                oStream.mark(4096)
                parser.B(oStream)
            } finally {
                // Closing in the finally block releases the stream even when parsing throws; a
                // failure to close is only logged and never hides the parse result or exception.
                try {
                    oStream.close()
                } catch (e: IOException) {
                    Log.e("SVGParser", "Exception thrown closing input stream")
                }
            }
            return parser.a
        }

        // Moves file onto file1, first removing file1 when it is a directory, because a directory
        // at the target would block the rename. Both failures are only logged, so callers get no
        // signal that the move did not happen.
        @JvmStatic
        fun renameFile(file: File, file1: File) {
            if (file1.isDirectory) {
                if (!file1.delete()) {
                    Log.e("AtomicFile", "Failed to delete file which is a directory $file1")
                }
            }
            if (!file.renameTo(file1)) {
                Log.e("AtomicFile", "Failed to rename $file to $file1")
            }
        }

        // Runs the block built from item on the dispatcher taken from sharedState's dispatchers
        // (b.value), suspending until it finishes and returning its result; sharedState must come
        // from the Context constructor.
        @JvmStatic
        suspend fun runForItem(
            sharedState: SharedState,
            item: bn.e_2
        ): Any? {
            return withContext(
                (sharedState.secondary as bn.j).b.value as CoroutineDispatcher,
                com.appodeal.ads.d1_2(8, item, null) as suspend CoroutineScope.() -> Any?
            )
        }

        /**
         * Launches the handling of an event for an ad item on the shared scope.
         *
         * @param item      The ad item associated with the event.
         * @param eventType The type of the event.
         * @param data      Optional event data.
         * @param extra     Optional additional event data.
         */
        @JvmStatic
        fun trackEvent(
            sharedState: SharedState,
            item: bn.e_2,
            eventType: zn.j,
            data: nn.g_2? = null,
            extra: nn.g_2? = null
        ) {
            (sharedState.primary as CoroutineScope).launch(
                (sharedState.secondary as bn.j).c(),
                block = b0.g0_2(
                    sharedState,
                    item,
                    eventType,
                    data,
                    extra,
                    null,
                    8
                ) as suspend CoroutineScope.() -> Unit
            )
        }
    }

    /**
     * True only when the node has an h and is queued in either of the first two sets; a queued
     * node without h, or a node with h that is not queued, gives false.
     */
    fun isInLookaheadSets(node: r2.i0_2): Boolean {
        val hasLookaheadRoot = node.h != null
        val inLookaheadQueue =
            ((primary as pk.n_2).c as r2.e2_2).contains(node) || ((secondary as pk.n_2).c as r2.e2_2).contains(node)
        return hasLookaheadRoot && inLookaheadQueue
    }

    /**
     * For each format in primary, creates a track of type 3 through output, checks that the format
     * carries a closed-caption MIME type, and publishes a copy of the format under the container
     * type to it. Each track is then stored at the same index in the secondary array.
     */
    fun createTracks(output: hl.r_2, idGenerator: om.g0_2) {
        val outputs = secondary as Array<hl.i0_2?>
        for (i in outputs.indices) {
            // The generator is advanced (a, then b) before reading its id e, so each track gets
            // its own id.
            idGenerator.a()
            idGenerator.b()
            val track = output.track_2(idGenerator.e, 3)
            val format = (primary as List<*>)[i] as io.bidmachine.media3.common.b_2

            val sampleMimeType = format.n
            // Any sample MIME type other than the two caption types fails this check, before any
            // format is published to the track.
            jk.a_2.c(
                "application/cea-608" == sampleMimeType || "application/cea-708" == sampleMimeType,
                "Invalid closed caption MIME type provided: $sampleMimeType"
            )

            var groupId = format.a
            // A format with no id takes the generator's current f, so every published format
            // carries an id.
            if (groupId == null) {
                idGenerator.b()
                groupId = idGenerator.f
            }
            val builder = gk.p_2()
            builder.a = groupId
            builder.l = gk.f0_2.p("video/mp2t")
            builder.m = gk.f0_2.p(sampleMimeType)
            builder.e = format.e
            builder.d = format.d
            builder.H = format.I
            builder.p = format.q
            qi.c_2.z(builder, track)
            outputs[i] = track
        }
    }

    /**
     * Abandons a write begun with startWrite: syncs and closes the stream, logging any failure,
     * and deletes the .new file so the base file stays as it was. A null stream does nothing, and
     * the .new file is kept.
     */
    fun failWrite(stream: FileOutputStream?) {
        val newFile = secondary as File
        if (stream != null) {
            try {
                stream.fd.sync()
            } catch (ex: IOException) {
                Log.e("AtomicFile", "Failed to sync file output stream")
            }
            try {
                stream.close()
            } catch (ex: IOException) {
                Log.e("AtomicFile", "Failed to close file output stream", ex)
            }
            if (!newFile.delete()) {
                Log.e("AtomicFile", "Failed to delete new file $newFile")
            }
        }
    }

    /**
     * Commits a write begun with startWrite: syncs the data to disk before closing, then renames
     * the .new file over the base file. Syncing first means the rename never exposes a file whose
     * bytes are still only in memory. A null stream does nothing.
     */
    fun finishWrite(stream: FileOutputStream?) {
        if (stream != null) {
            try {
                stream.fd.sync()
            } catch (ex: IOException) {
                Log.e("AtomicFile", "Failed to sync file output stream")
            }
            try {
                stream.close()
            } catch (ex: IOException) {
                Log.e("AtomicFile", "Failed to close file output stream", ex)
            }

            renameFile(
                secondary as File,
                primary as File
            )
        }
    }

    /**
     * Reads this thread's value without taking the lock. The thread matching o1.k_2.a uses the
     * tertiary field directly; any other thread is looked up in the container held by the atomic
     * reference. A thread with no entry (negative index) reads null.
     */
    fun currentValue(): Any? {
        val threadId = o1.d_2.c()
        if (threadId == o1.k_2.a) return tertiary
        val current = (primary as AtomicReference<*>).get() as o1.j
        val index = current.a(threadId)
        return if (index >= 0) {
            current.c[index]
        } else {
            null
        }
    }

    /**
     * Returns the default locales converted to the j3 types, rebuilding only when
     * LocaleList.getDefault() gives a different object than last time; the check is by identity,
     * not by content. The cached pair is read and replaced under the tertiary lock, so concurrent
     * callers never see a new list paired with an old conversion.
     */
    fun currentLocales(): j3.b_2 {
        val value = LocaleList.getDefault()
        synchronized(tertiary as io.sentry.hints.i_2) {
            val rawLocaleList = secondary as j3.b_2?
            if (rawLocaleList == null || value !== primary as LocaleList?) {
                val size = value.size()
                val inputLocales = ArrayList<j3.a_2>(size)
                for (index in 0 until size) {
                    inputLocales.add(j3.a_2(value.get(index)))
                }
                val localeList = j3.b_2(inputLocales)
                primary = value
                secondary = localeList
                return localeList
            }
            return rawLocaleList
        }
    }

    /**
     * Computes the document's intrinsic size as a box at the origin, or a box of -1 values when no
     * absolute size can be found.
     */
    fun documentSize(): ma.x_2 {
        val document = primary as ma.i1_2
        val elementWidth = document.r
        val elementHeight = document.s
        // Width must be present, pass the j() test, and not use percent, em or ex units, because
        // those cannot be resolved without a containing box.
        if (elementWidth != null && !elementWidth.j() &&
            elementWidth.c != ma.e2_2.percent &&
            elementWidth.c != ma.e2_2.em &&
            elementWidth.c != ma.e2_2.ex) {

            var w = elementWidth.e()
            return if (elementHeight != null) {
                if (elementHeight.j() || elementHeight.c == ma.e2_2.percent ||
                    elementHeight.c == ma.e2_2.em ||
                    elementHeight.c == ma.e2_2.ex
                ) {
                    // A height that is relative or fails the j() test makes the whole size
                    // unknown, even when the width is absolute.
                    ma.x_2(-1f, -1f, -1f, -1f, 0)
                } else {
                    val h = elementHeight.e()
                    ma.x_2(0f, 0f, w, h, 0)
                }
            } else {
                val vb = (primary as ma.i1_2).o
                // With no height, the height comes from o's proportions: width 200, o.d 100 and
                // o.e 50 give height 100; with no o, the box is square.
                val h = if (vb != null) vb.e * w / vb.d else w
                ma.x_2(0f, 0f, w, h, 0)
            }
        }
        return ma.x_2(-1f, -1f, -1f, -1f, 0)
    }

    /**
     * Throws UninitializedPropertyAccessException while secondary is null, in place of returning
     * null.
     */
    fun keyboardActions(): n0.p0_2 = secondary as n0.p0_2?
        ?: throw UninitializedPropertyAccessException("lateinit property keyboardActions has not been initialized")

    /**
     * True when at least one of the three sets has a queued node; false only when all three are
     * empty.
     */
    fun isNotEmpty(): Boolean {
        return !(((primary as pk.n_2).c as r2.e2_2).isEmpty() &&
                ((tertiary as pk.n_2).c as r2.e2_2).isEmpty() &&
                ((secondary as pk.n_2).c as r2.e2_2).isEmpty())
    }

    /**
     * True when this state's current value is no longer the snapshot taken at construction, or
     * when any ancestor reached through secondary has changed; the compare is by identity.
     */
    fun hasChanged(): Boolean =
        (primary as g1.q2_2).value !== tertiary || (secondary as SharedState?)?.hasChanged() ?: false

    /**
     * Makes both dispatchers match the given window index and period id, first swapping the period
     * uid for l6.n_2.e when it equals the stored uid. A new dispatcher is built only when the
     * index or id differs (compared with x5.r_2.a), so repeated events for the same period reuse
     * the existing ones.
     */
    fun updateEventDispatchers(windowIndex: Int, mediaPeriodId: l6.t_2?) {
        val bindingState = tertiary as l6.p_2
        val updatedPeriodId = mediaPeriodId?.let { periodId ->
            val actualPeriodUid = periodId.a
            // Swap in the replacement uid when the period uid matches the stored one.
            val currentUid = bindingState.o.d
            periodId.a(
                if (currentUid != null && currentUid == actualPeriodUid) l6.n_2.e
                else actualPeriodUid
            )
        }
        val firstDispatcher = primary as e6.e_2
        if (firstDispatcher.a != windowIndex || !x5.r_2.a(firstDispatcher.b, updatedPeriodId)) {
            primary = e6.e_2(
                bindingState.c.c,
                windowIndex,
                updatedPeriodId
            )
        }
        val secondDispatcher = secondary as e6.e_2
        if (secondDispatcher.a != windowIndex || !x5.r_2.a(secondDispatcher.b, updatedPeriodId)) {
            secondary = e6.e_2(
                bindingState.d.c,
                windowIndex,
                updatedPeriodId
            )
        }
    }

    fun adjustMediaLoadData(mediaLoadData: l6.q_2): l6.q_2 {
        val startMs = mediaLoadData.e
        val endMs = mediaLoadData.f
        // Positions are passed through unchanged, so the original data is returned.
        if (startMs == startMs && endMs == endMs) {
            return mediaLoadData
        }
        return l6.q_2(
            mediaLoadData.a,
            mediaLoadData.b,
            mediaLoadData.g as androidx.media3.common.b_2?,
            mediaLoadData.c,
            mediaLoadData.d,
            startMs,
            endMs
        )
    }

    /**
     * Before posting a new dispatch, runs the previous one on the calling thread. The new dispatch
     * is posted at the front of the handler queue, so it runs ahead of messages already waiting
     * there, and it is remembered in tertiary for the next call.
     */
    fun postDispatch(event: k5.o_2) {
        val lastDispatch = tertiary as k5.s0_2?
        if (lastDispatch != null) {
            lastDispatch.run()
        }
        val dispatch = k5.s0_2(primary as k5.w_2, event)
        tertiary = dispatch
        (secondary as Handler).postAtFrontOfQueue(dispatch)
    }

    /**
     * Chooses a picture size from the document and renders into it, rounding each side up. Both
     * sizes absolute and not percent are used directly; otherwise one size plus o's proportions
     * gives the other; otherwise the picture is 512 by 512.
     */
    fun renderPicture(): Picture {
        val bs = primary as ma.i1_2
        val vb = bs.o
        val elementWidth = bs.r
        if (elementWidth != null) {
            if (elementWidth.c != ma.e2_2.percent && bs.s != null &&
                bs.s.c != ma.e2_2.percent
            ) {
                val w = elementWidth.e()
                val h = (primary as ma.i1_2).s.e()
                return renderToPicture(
                    Math.ceil(w.toDouble()).toInt(),
                    Math.ceil(h.toDouble()).toInt()
                )
            }
        }
        // Width 200 with o.d 100 and o.e 50 gives height 50 * 200 / 100 = 100.
        if (elementWidth != null && vb != null) {
            val w = elementWidth.e()
            val h = vb.e * w / vb.d
            return renderToPicture(
                Math.ceil(w.toDouble()).toInt(),
                Math.ceil(h.toDouble()).toInt()
            )
        }
        // Height 100 with o.d 200 and o.e 50 gives width 200 * 100 / 50 = 400.
        if (bs.s != null && vb != null) {
            val h = bs.s.e()
            val w = vb.d * h / vb.e
            return renderToPicture(
                Math.ceil(w.toDouble()).toInt(),
                Math.ceil(h.toDouble()).toInt()
            )
        }
        return renderToPicture(
            DEFAULT_PICTURE_WIDTH, DEFAULT_PICTURE_HEIGHT
        )
    }

    /**
     * Records the document into a new Picture of the given size. A null document logs a warning
     * and yields an empty recording; endRecording runs on both paths, so the Picture can be drawn
     * either way.
     */
    fun renderToPicture(width: Int, height: Int): Picture {
        val picture = Picture()
        val canvas = picture.beginRecording(width, height)
        val viewPort: ma.x_2 =
            ma.x_2(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                0
            )
        val r = ma.q2_2()
        r.b = canvas
        r.c = this
        val rootElement = primary as ma.i1_2?
        if (rootElement == null) {
            Log.w("SVGAndroidRenderer", "Nothing to render. Document is empty.")
        } else {
            val viewBox = rootElement.o // may be null
            val rootStyle = rootElement.n // may be null
            r.d = ma.o2_2()
            r.e = Stack<Any?>()
            // Starts a fresh style state with defaults, then pushes a copy, so changes made while
            // drawing the root never alter the saved entry.
            r.R0(
                r.d as ma.o2_2, ma.h1_2.a()
            )
            val state = r.d as ma.o2_2
            state.f = null
            state.h = false
            (r.e as Stack<Any?>).push(ma.o2_2(state))
            r.g = Stack<Any?>()
            r.f = Stack<Any?>()
            val rootFlag = rootElement.d
            if (rootFlag != null) {
                (r.d as ma.o2_2).h = rootFlag
            }
            r.O0()
            // The root's own width and height are resolved against the picture size through b, so
            // a percent value scales with the requested width or height.
            val canvasViewPort: ma.x_2 = ma.x_2(viewPort)
            val rootWidth = rootElement.r
            if (rootWidth != null) {
                canvasViewPort.d = rootWidth.b(r, canvasViewPort.d)
            }
            val rootHeight = rootElement.s
            if (rootHeight != null) {
                canvasViewPort.e = rootHeight.b(r, canvasViewPort.e)
            }
            r.D0(rootElement, canvasViewPort, viewBox, rootStyle)
            r.N0()
        }
        // Capture Picture
        picture.endRecording()
        return picture
    }

    /**
     * Resolves a CSS-style url value to an element in the document held in primary. Only local
     * fragment references such as #id are looked up; anything else returns null.
     */
    fun resolveReference(ter: String?): ma.n1_2? {
        if (ter != null) {
            // Strip any quotes from URL
            var mTer = ter
            // Matching outer quotes are removed and escaped inner quotes restored, so '#clip1'
            // becomes #clip1.
            if (mTer.startsWith("\"") && mTer.endsWith("\"")) {
                mTer = mTer.substring(1, mTer.length - 1)
                mTer = mTer.replace("\\\"", "\"")
            } else if (mTer.startsWith("'") && mTer.endsWith("'")) {
                mTer = mTer.substring(1, mTer.length - 1)
                mTer = mTer.replace("\\'", "'")
            }
            // Drops backslash-newline line continuations and turns the \A escape into a newline.
            val unescaped = mTer.replace("\\\n", "").replace("\\A", "\n")
            // A lone # or a value without a leading # is not a fragment and falls through to null.
            if (unescaped.length > 1 && unescaped.startsWith("#")) {
                // Url is a fragment id
                val id = unescaped.substring(1)
                val cache = tertiary as HashMap<String, ma.n1_2?>

                var result: ma.n1_2? = null
                if (id.isNotEmpty()) {
                    // See if the ID is for the root element
                    if (id == (primary as ma.i1_2).c) {
                        result = (primary as ma.i1_2)
                    } else if (cache.containsKey(id)) {
                        // Check if we've already found this one
                        result = cache[id]
                    } else {
                        val el: ma.n1_2? = findElementById(
                            primary as ma.i1_2, id
                        )
                        // Misses are cached as null too, so a missing id is only searched once;
                        // the cache is never cleared, so it assumes the document does not change.
                        cache[id] = el
                        result = el
                    }
                }
                return result
            }
        }
        // Only fragment references are resolved
        return null
    }

    /**
     * Looks up a registered single-instance factory by a key built from the class name, the
     * qualifier's value and the scope qualifier, and returns null when none is registered.
     * Creation runs while holding the factory's own lock, so concurrent callers do not create it
     * twice.
     */
    fun resolveSingleInstance(
        qualifier: ju.a_2?,
        clazz: KClass<*>,
        scopeQualifier: ju.a_2,
        parameters: ma.q2_2
    ): Any? {
        val key = "${ou.a_2.a(clazz)}:${qualifier?.value ?: ""}:$scopeQualifier"
        val singleInstanceFactory =
            (secondary as ConcurrentHashMap<String, fu.b_2>).get(key)
        return singleInstanceFactory?.let { instanceFactory ->
            val create = a5.b_2(16, instanceFactory, parameters)
            synchronized(instanceFactory) {
                create.invoke()
            }
            // A factory that still has no value after its create step throws IllegalStateException
            // in place of returning null.
            instanceFactory.b
                ?: throw IllegalStateException("Single instance created couldn't return value")
        }
    }

    /**
     * Handles an IME action code and returns true only when the action was consumed. Codes 2 to 7
     * first require keyboardActions to be set, and throw if it is not; 0 and 1 do nothing; any
     * other code throws IllegalStateException.
     */
    fun performImeAction(imeAction: Int): Boolean {
        when (imeAction) {
            7, 2, 6, 5, 3, 4 -> {
                keyboardActions()
            }
            1, 0 -> {
            }
            else -> {
                error("invalid ImeAction")
            }
        }
        when (imeAction) {
            6 -> {
                // Code 6 moves focus through f(1) and code 5 through f(2); either throws when the
                // focus manager in tertiary was never set.
                val focusManager = tertiary as x1.j?
                    ?: throw UninitializedPropertyAccessException("lateinit property focusManager has not been initialized")
                (focusManager as x1.m_2).f(1)
                return true
            }
            5 -> {
                val focusManager = tertiary as x1.j?
                    ?: throw UninitializedPropertyAccessException("lateinit property focusManager has not been initialized")
                (focusManager as x1.m_2).f(2)
                return true
            }
            // Code 7 is consumed only when primary holds an object; with none it falls through to
            // false. Codes 2, 3 and 4 pass the check above but always return false.
            7 -> {
                (primary as s2.e2_2?)?.let {
                    (it as s2.k1_2).a()
                    return true
                }
            }
        }
        return false
    }

    /**
     * Stores this thread's value. The o1.k_2.a thread writes tertiary with no lock; other threads
     * write under the secondary lock, so two writers cannot both replace the container and lose
     * one update.
     */
    fun setCurrentValue(value: Any?) {
        val threadId = o1.d_2.c()
        if (threadId == o1.k_2.a) {
            tertiary = value
            return
        }
        synchronized(secondary!!) {
            val current = (primary as AtomicReference<*>).get() as o1.j
            val index = current.a(threadId)
            // An existing entry is updated in place; a new thread gets a new container from b,
            // published through the atomic reference so lock-free readers see either the old or
            // the new container.
            if (index >= 0) {
                current.c[index] = value
                return
            }
            (primary as AtomicReference<Any?>).set(current.b(threadId, value))
        }
    }

    /**
     * Opens the .new file for a write that must end with finishWrite or failWrite. A leftover
     * backup file is first renamed onto the base file, so the last good copy is restored before
     * writing starts.
     */
    @Throws(IOException::class)
    fun startWrite(): FileOutputStream {
        val newFile = secondary as File
        val backupName = tertiary as File
        if (backupName.exists()) {
            renameFile(
                backupName,
                primary as File
            )
        }
        return try {
            FileOutputStream(newFile)
        } catch (e: FileNotFoundException) {
            // A missing parent directory is created once and opening retried; if mkdirs reports
            // failure, or the retry fails, an IOException is thrown.
            if (!newFile.parentFile.mkdirs()) {
                throw IOException("Failed to create directory for $newFile")
            }
            try {
                FileOutputStream(newFile)
            } catch (ex: FileNotFoundException) {
                throw IOException("Failed to create new file $newFile", ex)
            }
        }
    }

    /**
     * Maps a Java array type to a Kotlin type. A non-void primitive component maps to the matching
     * primitive array type. Otherwise the component is transformed, and the result is an Array
     * type whose variance depends on isVararg. Annotation parameters get one exact type; other
     * uses get a flexible type ranging from the plain type to a nullable upper bound.
     */
    fun transformArrayType(
        arrayType: jq.h_2,
        attr: rq.a_2,
        isVararg: Boolean
    ): tr.z0 {
        val resolver = primary as a4.a0_2
        val context = resolver.c as pq.a_2
        val isForAnnotationParameter = attr.d
        val javaType = arrayType.b
        val primitiveType = javaType as? jq.y_2

        val componentTypeFqName: aq.l_2? =
            if (primitiveType != null && primitiveType.a != Void.TYPE) {
                kr.c_2.c(primitiveType.a.name).g()
            } else {
                null
            }

        val fromAnnotations =
            pq.c_2(resolver, arrayType, true)

        if (componentTypeFqName != null) {
            val componentKotlinType =
                context.o.e().q(componentTypeFqName)
            val returnedType = zo.n_2.g0(
                componentKotlinType,
                eq.i_2(
                    componentKotlinType.annotations,
                    fromAnnotations
                )
            )

            val kotlinType = returnedType as tr.a0_2

            // Annotation parameter arrays are never flexible or nullable.
            return if (isForAnnotationParameter) {
                kotlinType
            } else {
                tr.c_2.f(
                    kotlinType,
                    kotlinType.z0_3(true))
            }
        }

        val componentType: tr.w_2 =
            transformJavaType(
                javaType, io.sentry.config.a_2.Z(
                    tr.v0_2.COMMON, isForAnnotationParameter, null, 6)
            )

        // Inside annotations a vararg array is Array with out variance, and a plain array
        // parameter is invariant.
        return if (isForAnnotationParameter) {
            val variance = if (isVararg) tr.a1.OUT_VARIANCE else tr.a1.INVARIANT
            context.o.e().h(variance, componentType, fromAnnotations)
        } else {
            // Outside annotations the lower bound is the invariant Array, and the upper bound is
            // the nullable Array with out variance, so Java arrays accept both.
            tr.c_2.f(
                context.o.e().h(
                    tr.a1.INVARIANT, componentType, fromAnnotations),
                context.o.e().h(
                    tr.a1.OUT_VARIANCE, componentType, fromAnnotations)
                    .z0_3(true))
        }
    }

    /**
     * Converts a Java type to a Kotlin type, choosing by kind: primitive, class, array or
     * wildcard. Null maps to the fallback type o(); any other kind throws
     * UnsupportedOperationException.
     */
    fun transformJavaType(type: tq.d_2?, attr: rq.a_2): tr.w_2 {
        val context = (primary as a4.a0_2).c as pq.a_2
        if (type is jq.y_2) {
            val primitive = type.a
            val fqName =
                if (primitive == Void.TYPE) null
                else kr.c_2.c(primitive.name).g()
            return if (fqName != null) {
                context.o.e().s(fqName)
            } else {
                context.o.e().w()
            }
        }
        if (type is jq.p_2) {
            // Class types are flexible unless used in an annotation parameter or as a supertype.
            val canBeFlexible =
                !attr.d && attr.a != tr.v0_2.SUPERTYPE
            val javaType = type.a
            val isRaw = type.d()
            // A non-raw, non-flexible use needs one simple type, and becomes an
            // UNRESOLVED_JAVA_CLASS error type when none can be built.
            if (!isRaw && !canBeFlexible) {
                val lower = computeSimpleType(
                    type, attr, null)
                return lower ?: vr.l_2.c(
                    vr.k_2.UNRESOLVED_JAVA_CLASS,
                    "$javaType"
                )
            }
            // The lower bound is computed first and passed into the upper computation, which may
            // reuse it as its nullable form; either bound failing yields the same error type.
            val lower = computeSimpleType(
                type, attr.b(rq.b_2.FLEXIBLE_LOWER_BOUND), null
            ) ?: return vr.l_2.c(
                vr.k_2.UNRESOLVED_JAVA_CLASS,
                "$javaType"
            )

            val upper = computeSimpleType(
                type,
                attr.b(rq.b_2.FLEXIBLE_UPPER_BOUND), lower
            )
                ?: return vr.l_2.c(
                    vr.k_2.UNRESOLVED_JAVA_CLASS,
                    "$javaType"
                )
            // Raw types get the rq.i_2 pair of bounds; other flexible types use the general
            // flexible pair.
            return if (isRaw) {
                rq.i_2(lower, upper)
            } else {
                tr.c_2.f(
                    lower,
                    upper)
            }
        }
        if (type is jq.h_2) {
            return transformArrayType(
                type, attr, false)
        }
        // A wildcard maps to its bound when it has one, and otherwise to the fallback type o().
        if (type is jq.d0_2) {
            val bound = type.c()
            return if (bound != null) transformJavaType(
                bound, attr)
            else context.o.e().o()
        }
        if (type != null) {
            throw UnsupportedOperationException("Unsupported type: $type")
        }
        return context.o.e().o()
    }

    /**
     * Removes the callback in tertiary from the list stored under the key in secondary. The list
     * is written back only when it still has entries, so removing the last callback does not write
     * an empty list back.
     */
    fun unregister() {
        val listeners = primary as u.f0_2
        val key = secondary as String
        val list = listeners.k(key) as MutableList<Any?>?
        list?.remove(tertiary as () -> Any?)
        if (list != null && list.isNotEmpty()) {
            listeners.m(key, list)
        }
    }

    /**
     * Writes one caption sample. The timestamp is the first sample time plus the offset once a
     * first sample time is known, and otherwise comes from the adjuster's d(). Each value is read
     * under the adjuster's lock. Nothing is written while either value is unset, so samples before
     * the adjuster is ready are dropped.
     */
    override fun a(data: jk.r_2) {
        jk.a_2.j(secondary as jk.x_2)
        val adjuster = secondary as jk.x_2
        val sampleTimeUs = synchronized(adjuster) {
            val firstSampleTimestampUs = adjuster.c
            if (firstSampleTimestampUs != TIME_UNSET) firstSampleTimestampUs + adjuster.b else adjuster.d()
        }
        val offsetUs = synchronized(adjuster) {
            adjuster.b
        }
        if (sampleTimeUs != TIME_UNSET && offsetUs != TIME_UNSET) {
            val format = primary as io.bidmachine.media3.common.b_2
            // A changed offset produces a new format carrying it (field r), which is stored and
            // published before the sample that needs it.
            if (offsetUs != format.s) {
                val builder = format.a()
                builder.r = offsetUs
                val updatedFormat = io.bidmachine.media3.common.b_2(builder)
                primary = updatedFormat
                (tertiary as hl.i0_2).d(updatedFormat)
            }
            // The whole remaining payload becomes one sample with flag 1 and no encryption data.
            val size = data.a()
            (tertiary as hl.i0_2).c(data, size, 0)
            (tertiary as hl.i0_2).b(sampleTimeUs, 1, size, 0, null)
        }
    }

    /**
     * Must run before a: it stores the adjuster and opens a track of type 5 using the generator's
     * next id, then publishes the format built by the mimeType constructor.
     */
    override fun c(adjuster: jk.x_2, output: hl.r_2, idGenerator: om.g0_2) {
        secondary = adjuster
        idGenerator.a()
        idGenerator.b()
        val track = output.track_2(idGenerator.e, 5)
        tertiary = track
        track.d(primary as io.bidmachine.media3.common.b_2)
    }

    /**
     * Serializes obj with the saver through the serializer's converter and wraps the result with
     * the content type stored in primary.
     */
    override fun convert(obj: Any?): Any {
        val serializer = tertiary as io.sentry.clientreport.a_2
        val contentType = primary as bt.h0_2
        val saver = secondary as ts.b_2
        val create = bt.w0_2.create(contentType, (serializer.c as ys.c_2).c(saver, obj))
        return create
    }

    override fun d(): Any? = null

    override fun e(): Uri = primary as Uri

    override fun endTracks() = (primary as t6.l_2).endTracks()

    /**
     * Handles an action Uri. When the flag is true, the primaryTrackingUrl query value is decoded
     * and, if non-empty, requested with GET (adding a User-Agent when one is available), and the
     * callback then gets TRUE. When the flag is false, the fallbackUrl value is decoded and opened
     * with the stored context, and a missing or unparseable value reports FALSE.
     */
    override fun execute(allow: Any) {
        val allowFallback: Boolean = allow as Boolean
        val action = primary as Uri
        val callback = secondary as io.d_2

        if (allowFallback) {
            // Open primary tracking url
            val urlStr = io.h_2.b(action.getQueryParameter("primaryTrackingUrl"))
            if (urlStr != null && urlStr.isNotEmpty()) {
                val request = a4.a0_2(urlStr, ao.b_2.Get)
                // Without an object in xm.a_2.b the agent is null, and the header is left out.
                val ua = xm.a_2.b?.let { UserAgentManager.getUserAgent(it.b) }
                if (!TextUtils.isEmpty(ua)) {
                    (request.e as HashMap<String, String?>)["User-Agent"] = ua
                }
                request.P()
            }
            // TRUE is reported whether or not a tracking request was made.
            ao.g_2.f(java.lang.Boolean.TRUE, callback)

            return
        }

        // Open fallback url or skip if there is no fallback url
        val fallbackUrl = action.getQueryParameter("fallbackUrl")
        if (fallbackUrl != null && fallbackUrl.isNotEmpty()) {
            val fallbackUri = fallbackUrl.let {
                try {
                    Uri.parse(io.h_2.b(it))
                } catch (t: Throwable) {
                    null
                }
            }

            if (fallbackUri == null) {
                // failed to parse fallback url, mark as skip
                ao.g_2.f(java.lang.Boolean.FALSE, callback)
                return
            }

            // The outcome is reported through the i0.q_2 callback that wraps the action and the
            // original callback.
            ao.h_2.a(
                tertiary as Context,
                fallbackUri,
                i0.q_2(20, action, callback)
            )
        } else {
            // there is no fallback url, mark as skip
            ao.g_2.f(java.lang.Boolean.FALSE, callback)
        }
    }

    override fun f() {
    }

    override fun g(): Uri = tertiary as Uri

    /**
     * Like the other load-event overrides, refreshes the dispatchers for this window and period,
     * then forwards the event through the primary dispatcher only.
     */
    override fun g0(windowIndex: Int, mediaPeriodId: l6.t_2?, loadEventInfo: l6.l_2, mediaLoadData: l6.q_2) {
        updateEventDispatchers(windowIndex, mediaPeriodId)
        (primary as e6.e_2).b(loadEventInfo, adjustMediaLoadData(mediaLoadData))
    }

    override fun getDescription(): ClipDescription {
        return secondary as ClipDescription
    }

    /**
     * Names a cache file after the MD5 hash of the URL, so the same URL always maps to the same
     * file. Returns null when hashing is unavailable or no image directory exists.
     */
    fun cacheFileFor(imageUrl: String): File? {
        val context = tertiary as Context

        var cachedFile: File? = null
        var filename: String? = null
        val data = imageUrl.toByteArray(Charset.defaultCharset())
        var digest: ByteArray? = null
        try {
            val instance = MessageDigest.getInstance("MD5")
            instance.update(data)
            digest = instance.digest()
        } catch (e: NoSuchAlgorithmException) {
        }
        if (digest != null) {
            // The digest is read as a signed integer, made non-negative and written in base 36;
            // for example bytes 0x01 0x00 give 256, which is written as 74.
            filename = BigInteger(digest).abs().toString(36)
        }

        if (!TextUtils.isEmpty(filename)) {
            val imageDir: File? = jo.a_2.D(context)
            if (imageDir != null) {
                cachedFile = File(imageDir, filename)
            }
        }
        return cachedFile
    }

    /**
     * Registers the action under the view's id, replacing any earlier action for that id, then,
     * when cached is true, first runs a helper block for the view on the dispatcher b.value, and
     * finally lets the action bind to the view through b.
     */
    suspend fun attachAction(
        cp: View,
        et: mn.a_2,
        info: zn.j,
        cached: Boolean
    ) {
        (tertiary as ConcurrentHashMap<Int, mn.a_2>)[cp.id] = et
        if (cached) {
            withContext(
                (secondary as bn.j).b.value as CoroutineDispatcher,
                af.k_2(29, cp, null) as suspend CoroutineScope.() -> Any?
            )
        }
        et.b(cp, info)
    }

    /**
     * Runs the action registered for the view's id. With none registered, next and then prev are
     * run and it returns. When tooltip is true, a helper block for the view runs on the dispatcher
     * b.value before the action's c is called.
     */
    suspend fun runAction(
        v: View,
        info: zn.j,
        show: Boolean,
        tooltip: Boolean,
        next: Runnable?,
        prev: Runnable?
    ) {
        val action = (tertiary as ConcurrentHashMap<Int, mn.a_2>)[v.id]
        if (action == null) {
            next?.run()
            prev?.run()
            return
        }
        if (tooltip) {
            withContext(
                (secondary as bn.j).b.value as CoroutineDispatcher,
                af.k_2(29, v, null) as suspend CoroutineScope.() -> Any?
            )
        }
        action.c(v, info, next, prev, show)
    }

    /**
     * Suspends while the interaction is handled for the actions on the dispatcher given by c().
     */
    suspend fun performInteraction(
        actions: tn.a_2,
        interaction: Any?
    ) {
        withContext(
            (secondary as bn.j).c(),
            a5.n_2(actions, interaction, null, 28, false) as suspend CoroutineScope.() -> Any?
        )
    }

    /**
     * Same refresh-then-forward pattern as g0, passing the data to the primary dispatcher's f.
     */
    override fun m(windowIndex: Int, mediaPeriodId: l6.t_2?, mediaLoadData: l6.q_2) {
        updateEventDispatchers(windowIndex, mediaPeriodId)
        (primary as e6.e_2).f(adjustMediaLoadData(mediaLoadData))
    }

    /**
     * Suspends while the event is handled for the placement on the dispatcher given by c().
     */
    suspend fun handleEvent(
        placement: tn.a_2,
        event: zn.g0_2
    ) {
        withContext(
            (secondary as bn.j).c(),
            a5.n_2(placement, event, null, 27) as suspend CoroutineScope.() -> Any?
        )
    }

    /**
     * Same refresh-then-forward pattern, passing the data to the primary dispatcher's a.
     */
    override fun p(windowIndex: Int, mediaPeriodId: l6.t_2?, mediaLoadData: l6.q_2) {
        updateEventDispatchers(windowIndex, mediaPeriodId)
        (primary as e6.e_2).a(adjustMediaLoadData(mediaLoadData))
    }

    /**
     * Launches the handling of an ad phase event on the shared scope.
     *
     * @param adPhase   The phase of the ad.
     * @param eventType The type of the event.
     * @param data      The event data.
     */
    fun trackPhase(
        adPhase: b0.d_2,
        eventType: zn.j,
        data: bn.q_2
    ) {
        (primary as CoroutineScope).launch(
            (secondary as bn.j).c(),
            block = b0.h0_2(
                this,
                adPhase,
                eventType,
                data,
                null,
                22
            ) as suspend CoroutineScope.() -> Unit
        )
    }

    /**
     * Forwards the seek map unchanged to the wrapped output.
     */
    override fun r(seekMap: t6.t_2) {
        (primary as t6.l_2).r(seekMap)
    }

    /**
     * Type 3 tracks get one wrapper per id, made on first request and reused afterwards; other
     * types go straight to the wrapped output on every call.
     */
    override fun track(id: Int, type: Int): t6.z_2 {
        val trackOutputs = tertiary as SparseArray<q7.k_2>
        val out = primary as t6.l_2
        return if (type != 3) {
            out.track(id, type)
        } else {
            trackOutputs.get(id) ?: run {
                val newOutput = q7.k_2(
                    out.track(id, type),
                    (secondary as q7.h_2)
                )
                trackOutputs.put(id, newOutput)
                newOutput
            }
        }
    }

    /**
     * Starts a GET of url with no parameters or headers on the shared executor ao.f_2.i. The
     * listener reports results for actions and event using the stored scope and dispatchers.
     */
    fun loadUrl(
        url: String,
        jsExecutor: ao.c_2?,
        actions: tn.a_2,
        event: zn.g0_2
    ) {
        val type = ao.b_2.Get
        val params: Map<String, String> = HashMap()
        val headers = HashMap<String?, List<String>?>()
        val scope = primary as CoroutineScope
        val dispatchers = secondary as bn.j
        val listener = p9_2(actions, event, scope, dispatchers)
        val loader = ao.f_2(
            url,
            type,
            params,
            headers,
            jsExecutor,
            listener
        )
        val executor = ao.f_2.i
        val previousExecutor = loader.g
        val previousTask = loader.h
        // Any task still held by the loader is removed from its earlier executor before the new
        // task is recorded, so at most one request per loader stays queued.
        if (previousExecutor != null && previousTask != null) {
            (previousExecutor as io.bidmachine.f1_2).i(previousTask)
        }
        loader.h = null
        loader.g = executor
        val requestTask = ao.e_2(loader)
        loader.h = requestTask
        try {
            executor.execute(requestTask)
        } catch (e: Throwable) {
            // A failure to submit is reported to the loader's callback as an error event, using
            // the message Unknown error when the exception has none.
            val error = zn.g0_2(
                e.message ?: "Unknown error"
            )
            val callback = loader.f
            if (callback != null) {
                (callback.d as CoroutineScope).launch(
                    (callback.e as bn.j).c(),
                    block = a5.n_2(callback, error, null, 25) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }

    /**
     * Starts the next queued task on the single-thread pool and records it as active. An empty
     * queue sets the active slot back to null, marking the runner idle.
     */
    fun executeNext() {
        val task = (secondary as ArrayDeque<*>).poll() as z7_2?
        tertiary = task
        if (task != null) {
            task.executeOnExecutor(primary as ThreadPoolExecutor)
        }
    }

    /**
     * Same refresh-then-forward pattern, passing the error and the cancel flag to the primary
     * dispatcher's d.
     */
    override fun u0(
        windowIndex: Int,
        mediaPeriodId: l6.t_2?,
        loadEventInfo: l6.l_2,
        mediaLoadData: l6.q_2,
        error: IOException,
        wasCanceled: Boolean
    ) {
        updateEventDispatchers(windowIndex, mediaPeriodId)
        (primary as e6.e_2).d(loadEventInfo, adjustMediaLoadData(mediaLoadData), error, wasCanceled)
    }

    /**
     * Same refresh-then-forward pattern, passing the data to the primary dispatcher's e.
     */
    override fun v(windowIndex: Int, mediaPeriodId: l6.t_2?, loadEventInfo: l6.l_2, mediaLoadData: l6.q_2) {
        updateEventDispatchers(windowIndex, mediaPeriodId)
        (primary as e6.e_2).e(loadEventInfo, adjustMediaLoadData(mediaLoadData))
    }

    /**
     * Queues a node for the kind of invalidation asked for. Lookahead requests go to both their
     * own set and the third set. Plain requests go to the third set when the node has an h, and to
     * the measure or place set otherwise.
     */
    fun scheduleInvalidation(node: r2.i0_2, invalidation: r2.v_2) {
        val measureSet = primary as pk.n_2
        val placeSet = secondary as pk.n_2
        val lookaheadSet = tertiary as pk.n_2
        when (invalidation) {
            r2.v_2.LookaheadMeasurement -> {
                measureSet.q(node)
                lookaheadSet.q(node)
            }

            r2.v_2.LookaheadPlacement -> {
                placeSet.q(node)
                lookaheadSet.q(node)
            }

            r2.v_2.Measurement -> {
                if (node.h != null) lookaheadSet.q(node) else measureSet.q(node)
            }

            r2.v_2.Placement -> {
                if (node.h != null) lookaheadSet.q(node) else placeSet.q(node)
            }
        }
    }

    /**
     * Combines attachAction and runAction for an action already registered under the view's id:
     * with none, it runs next and then prev. Otherwise it runs the helper block when show is true,
     * binds through b, and then runs c with the show argument set to false.
     */
    suspend fun attachAndRunAction(
        cp: View,
        info: zn.j,
        show: Boolean,
        next: Runnable?,
        prev: Runnable?
    ) {
        val action = (tertiary as ConcurrentHashMap<Int, mn.a_2>)[cp.id]
        if (action == null) {
            next?.run()
            prev?.run()
            return
        }
        if (show) {
            withContext(
                (secondary as bn.j).b.value as CoroutineDispatcher,
                af.k_2(29, cp, null) as suspend CoroutineScope.() -> Any?
            )
        }
        action.b(cp, info)
        action.c(cp, info, next, prev, false)
    }

    /**
     * Builds the Kotlin simple type for a Java class or type-parameter type. It resolves the
     * classifier to a type constructor, works out the type arguments, and returns null when no
     * constructor is found. lowerResult is the already-built lower bound when this call builds an
     * upper bound.
     */
    fun computeSimpleType(
        javaType: jq.p_2,
        attr: rq.a_2,
        lowerResult: tr.a0_2?
    ): tr.a0_2? {
        val howThisTypeIsUsed = attr.a
        val flexibility = attr.b
        val isForAnnotationParameter = attr.d
        val resolver = primary as a4.a0_2
        val context = resolver.c as pq.a_2

        // An upper bound reuses the lower bound's annotations, so both bounds carry the same set.
        val annotations: tr.h0_2 =
            lowerResult?.r0() ?: tr.c_2.C(
                pq.c_2(
                    resolver, javaType,
                    false))

        val classifier = javaType.b
            ?: throw UnsupportedOperationException("Type not found: ${javaType.a}")

        val constructor: tr.l0_2?
        if (classifier is jq.n_2) {
            val fqName = classifier.c()
                ?: throw AssertionError("Class type should have a FQ name: $classifier")
            // For an annotation parameter whose class is rq.d_2.a, the descriptor comes from the
            // reflection types. The lazily created scope is tried first, and a class is built by G
            // when that scope does not have it.
            var descriptor: dq.f_2?
            if (isForAnnotationParameter && fqName == rq.d_2.a) {
                // Look the class up in the lazily created reflection scope first.
                val reflectionTypes = context.p
                val property = aq.o_2.e[0]
                val name = cr.f_2.e(vt.a_2.m(property.name))
                val found = ((reflectionTypes.b as Lazy<*>).value as mr.o_2).a(name, lq.c_2.FROM_REFLECTION)
                descriptor = found as? dq.f_2
                if (descriptor == null) {
                    descriptor = reflectionTypes.a.G(cr.b_2(aq.q_2.i, name), u8.i_2.w(1))
                }
            } else {
                // Known platform classes map to their Kotlin counterpart; mapped mutable
                // collections may then be switched by cq.e_2.a.
                descriptor = cq.e_2.c(fqName, context.o.e())
                if (descriptor != null) {
                    val mutableToReadOnly = cq.d_2.k
                    if (mutableToReadOnly.containsKey(fr.d_2.g(descriptor))) {
                        // For a lower bound or supertype use, the switch is always made. For other
                        // uses it is made only when the last argument is a bounded wildcard whose
                        // first upper bound is Object, and the matching read-only class's last
                        // parameter is not declared out.
                        if (flexibility != rq.b_2.FLEXIBLE_LOWER_BOUND && howThisTypeIsUsed != tr.v0_2.SUPERTYPE) {
                            val lastArgument = zo.o_2.k0(javaType.c()) as tq.d_2?
                            val wildcard = lastArgument as? jq.d0_2
                            if (wildcard != null && wildcard.c() != null) {
                                val upperBounds = wildcard.a.upperBounds
                                if (zo.n_2.H(upperBounds) == Any::class.java) {
                                    val readOnlyName = mutableToReadOnly[fr.d_2.g(descriptor)] as cr.c_2?
                                        ?: throw IllegalArgumentException("Given class $descriptor is not a read-only collection")
                                    val readOnlyClass = jr.d_2.e(descriptor).j(readOnlyName)
                                    val parameters = readOnlyClass.G().parameters
                                    val lastParameter = zo.o_2.k0(parameters) as dq.u0_2?
                                    if (lastParameter != null) {
                                        val variance = lastParameter.n()
                                        if (variance != null && variance != tr.a1.OUT_VARIANCE) {
                                            descriptor = cq.e_2.a(descriptor)
                                        }
                                    }
                                }
                            }
                        } else {
                            descriptor = cq.e_2.a(descriptor)
                        }
                    }
                }
            }
            // Classes not resolved by the mapping are resolved by the Java class resolver, which
            // throws if it was never set.
            if (descriptor == null) {
                val finder = context.k
                val javaResolver = finder.c as io.sentry.clientreport.a_2?
                    ?: throw UninitializedPropertyAccessException("lateinit property resolver has not been initialized")
                descriptor = javaResolver.l(classifier)
            }
            constructor = descriptor?.G()
                ?: throw UnsupportedOperationException("Type not found: ${javaType.a}")
        } else {
            // Any classifier that is neither a class nor a type parameter throws
            // IllegalStateException; a type parameter's constructor comes from the resolver in
            // secondary.
            if (classifier !is jq.b0_2) {
                throw IllegalStateException("Unknown classifier kind: $classifier")
            }
            constructor = (secondary as pq.e_2).d(classifier)?.G()
        }

        if (constructor == null) return null

        // Flexible unless this is a lower bound, an annotation parameter or a supertype use.
        val isFlexible = !(flexibility == rq.b_2.FLEXIBLE_LOWER_BOUND ||
                isForAnnotationParameter || howThisTypeIsUsed == tr.v0_2.SUPERTYPE)

        // When the upper bound would use the same constructor as the lower one, it is just the
        // nullable lower bound, which skips rebuilding the arguments.
        if (lowerResult?.s0() == constructor && !javaType.d() && isFlexible) {
            return lowerResult!!.z0_3(true)
        }

        // A type is also treated as raw when it is written with no arguments but its class takes
        // some, for example a bare List.
        val isRaw = javaType.d() || (javaType.c().isEmpty() && constructor.parameters.isNotEmpty())
        val typeParameters = constructor.parameters
        val arguments: List<tr.o0_2>
        if (isRaw) {
            val projections = ArrayList<tr.o0_2>(zo.p_2.G(typeParameters, 10))
            for (item in typeParameters) {
                val parameter = item as dq.u0_2
                // For raw types, each parameter gets either the x0_2.k projection or an erased
                // upper bound, depending on R.
                val projection: tr.o0_2 = if (zo.n_2.R(parameter, null, attr.e)) {
                    tr.x0_2.k(parameter, attr)
                } else {
                    val erasedUpperBound = tr.y_2(context.a, rq.c_2(this, parameter, attr, constructor, javaType))
                    rq.f_2.a(
                        parameter,
                        rq.a_2.a(attr, null, javaType.d(), null, null, 59),
                        tertiary as qa.d_2,
                        erasedUpperBound
                    )
                }
                projections.add(projection)
            }
            arguments = projections
        } else if (typeParameters.size == javaType.c().size) {
            val indexedArguments = zo.o_2.P0(javaType.c())
            val projections = ArrayList<tr.o0_2>(zo.p_2.G(indexedArguments, 10))
            for (item in indexedArguments) {
                val indexedValue = item as zo.w_2
                val index = indexedValue.a
                val argument = indexedValue.b as tq.d_2
                val parameter = typeParameters[index] as dq.u0_2
                val argumentAttr = io.sentry.config.a_2.Z(tr.v0_2.COMMON, false, null, 7)
                val projection: tr.o0_2
                if (argument is jq.d0_2) {
                    val bound = argument.c()
                    val upperBounds = argument.a.upperBounds
                    // A wildcard whose first upper bound is not Object maps to out variance, and
                    // one bounded by Object maps to in variance.
                    val variance = if (zo.n_2.H(upperBounds) != Any::class.java) {
                        tr.a1.OUT_VARIANCE
                    } else {
                        tr.a1.IN_VARIANCE
                    }
                    // The bound is kept only if the parameter is invariant or declares the same
                    // variance; otherwise the argument becomes the x0_2.k projection of the
                    // parameter.
                    if (bound != null && (parameter.n() == tr.a1.INVARIANT || variance == parameter.n())) {
                        if (argument.c() == null) {
                            throw IllegalArgumentException("Nullability annotations on unbounded wildcards aren't supported")
                        }
                        var nullabilityAnnotation: eq.b_2? = null
                        // Takes the first annotation on the wildcard found in the mq.q_2.b list
                        // and adds it to the transformed bound's annotations.
                        for (candidate in pq.c_2(resolver, argument, false)) {
                            val annotation = candidate as eq.b_2
                            if (mq.q_2.b.any { annotation.a() == it }) {
                                nullabilityAnnotation = annotation
                                break
                            }
                        }
                        var boundType = transformJavaType(bound, io.sentry.config.a_2.Z(tr.v0_2.COMMON, false, null, 7))
                        if (nullabilityAnnotation != null) {
                            val combined = zo.o_2.q0(boundType.annotations, nullabilityAnnotation)
                            boundType = zo.n_2.g0(boundType, if (combined.isEmpty()) eq.g_2.a else eq.i_2(combined, 0))
                        }
                        projection = zo.n_2.y(boundType, variance, parameter)
                    } else {
                        projection = tr.x0_2.k(parameter, argumentAttr)
                    }
                } else {
                    // A plain argument is transformed and kept invariant.
                    val variance = tr.a1.INVARIANT
                    val argumentType = transformJavaType(argument, argumentAttr)
                    projection = tr.f0_2(argumentType, variance)
                }
                projections.add(projection)
            }
            arguments = zo.o_2.J0(projections)
        } else {
            // A count mismatch gives every parameter a MISSED_TYPE_ARGUMENT_FOR_TYPE_PARAMETER
            // error type, named after the parameter.
            val projections = ArrayList<tr.o0_2>(zo.p_2.G(typeParameters, 10))
            for (item in typeParameters) {
                val parameter = item as dq.u0_2
                val errorType = vr.l_2.c(vr.k_2.MISSED_TYPE_ARGUMENT_FOR_TYPE_PARAMETER, parameter.name.b())
                projections.add(tr.f0_2(errorType))
            }
            arguments = zo.o_2.J0(projections)
        }

        return tr.c_2.u(arguments, annotations, constructor, isFlexible)
    }

    /**
     * Same refresh-then-forward pattern, passing the data to the primary dispatcher's c.
     */
    override fun z(windowIndex: Int, mediaPeriodId: l6.t_2?, loadEventInfo: l6.l_2, mediaLoadData: l6.q_2) {
        updateEventDispatchers(windowIndex, mediaPeriodId)
        (primary as e6.e_2).c(loadEventInfo, adjustMediaLoadData(mediaLoadData))
    }
}
