/*
 * Combines many unrelated interface roles in one class. Most roles do nothing real: the sample
 * source reports ready and yields nothing, the chunk iterator is empty, the extractor sink rejects
 * every call, and the animation spec jumps to its target with zero duration. Every logging
 * overload passes into log, which builds its text with formatMessage and splits long output into
 * pieces. Subtitle support is a fixed set of eight MIME types, and create, cueReplacementBehavior
 * and supportsFormat must agree on that set. Host lookup and sharedStore keep global state in
 * DnsResolver and SharedStore, while the companion holds static helpers for paths, custom
 * parameters, load retry and fallback decisions.
 */
package io.sentry.hints

import android.content.Context
import android.util.Log
import androidx.media3.common.b_2
import animation.MotionVector
import animation.VectorDurationSpec
import chunk.ChunkIterator
import com.ironsource.wx
import datasource.CleartextBlockedException
import datasource.DataSourceError
import datasource.ResponseCodeException
import decoder.InputBuffer
import diagnostics.DiagnosticLogger
import dns.DnsLookup
import dns.DnsResolver
import dvb.DvbCueParser
import extractor.ExtractorSink
import extractor.Mp4VttCueParser
import extractor.SeekIndex
import extractor.TrackSink
import fallback.FallbackCounts
import okio.Buffer
import okio.Path
import okio.Path.Companion.toPath
import io.bidmachine.CustomParams
import io.sentry.internal.debugmeta.c_2
import java.io.File
import java.io.FileNotFoundException
import java.io.PrintWriter
import java.io.StringWriter
import java.net.InetAddress
import java.util.Objects
import loader.UnexpectedLoadException
import loading.LoadFailure
import logger.LogWriter
import app.logging.LogConfig
import app.logging.LogLevel
import media.MediaParseException
import media.SelfBinding
import menu.MenuCallback
import menu.MenuModel
import messages.MessageSupplier
import org.json.JSONObject
import pgs.PgsCueParser
import okhttp3.Dns
import selection.FallbackDecision
import shared.SharedStore
import source.SampleSource
import ssa.SsaCueParser
import subrip.SubRipCueParser
import subtitle.CueParser
import subtitle.CueParserFactory
import ttml.TtmlCueParser
import tx3g.Tx3gCueParser
import webvtt.WebVttCueParser

/**
 * Stateless implementation shared by many small roles; [variant] only changes [toString].
 */
open class i_2(@JvmField val variant: Int) :
    h_2,
    SampleSource,
    ChunkIterator,
    MenuCallback,
    CueParserFactory,
    Dns,
    DiagnosticLogger,
    LogWriter,
    ExtractorSink,
    VectorDurationSpec {

    /**
     * The context is ignored; instances built this way get variant 9.
     */
    constructor(context: Context) : this(9)

    /**
     * Throws on every call, as track and onSeekIndex do, so this object cannot serve as a working
     * extractor output.
     */
    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    /**
     * Each debug, error and warn overload forwards to log with the matching Logcat priority and
     * fills only the slots it was given; the other slots stay null.
     */
    override fun debug(label: Any?, message: MessageSupplier?) {
        log(Log.DEBUG, label, null, message, null)
    }

    override fun error(label: Any?, message: MessageSupplier?) {
        log(Log.ERROR, label, null, message, null)
    }

    /**
     * Zero duration and zero delay give the animation no length; valueFromNanos and
     * velocityFromNanos still define what any sample returns.
     */
    override fun durationMillis(): Int = 0

    override fun delayMillis(): Int = 0

    override fun onSeekIndex(seekIndex: SeekIndex) {
        throw UnsupportedOperationException()
    }

    override fun debug(message: MessageSupplier?) {
        log(Log.DEBUG, null, null, message, null)
    }

    override fun error(message: MessageSupplier?) {
        log(Log.ERROR, null, null, message, null)
    }

    override fun debug(label: Any?, message: String?) {
        log(Log.DEBUG, label, message, null, null)
    }

    override fun debug(message: String?) {
        log(Log.DEBUG, null, message, null, null)
    }

    override fun error(message: String?) {
        log(Log.ERROR, null, message, null, null)
    }

    /**
     * Never throws, which matches isReady always reporting true.
     */
    override fun maybeThrowError() {
    }

    /**
     * Logged under the fixed label "SessionManager" at warn priority.
     */
    override fun onContextNotAttached() {
        log(Log.WARN, "SessionManager", "Context not attached", null, null)
    }

    override fun track(id: Int, type: Int): TrackSink {
        throw UnsupportedOperationException()
    }

    /**
     * Always false, so the iterator is empty, and the chunk time getters below throw
     * NoSuchElementException for that reason.
     */
    override fun next(): Boolean = false

    override fun warn(throwable: Throwable?) {
        log(Log.WARN, null, null, null, throwable)
    }

    /**
     * Skips nothing, whatever position is asked for.
     */
    override fun skipData(positionUs: Long): Int = 0

    override fun warn(message: String?) {
        log(Log.WARN, null, message, null, null)
    }

    /**
     * Writes flag value 4 into the caller's buffer and returns -4 on every call, ignoring
     * formatHolder and readFlags.
     */
    override fun readData(formatHolder: c_2, buffer: InputBuffer, readFlags: Int): Int {
        buffer.flags = 4
        return -4
    }

    /**
     * The format's m field picks the parser, and the dvbsubs, tx3g and ssa parsers also receive
     * the format's p field. The eight types here must match cueReplacementBehavior and
     * supportsFormat, or a format reported as supported could throw here.
     */
    override fun create(format: b_2): CueParser {
        val mimeType = format.m
        val initializationData = format.p
        if (mimeType != null) {
            when (mimeType) {
                "application/dvbsubs" -> return DvbCueParser(initializationData)
                "application/pgs" -> return PgsCueParser()
                "application/x-mp4-vtt" -> return Mp4VttCueParser(1)
                "text/vtt" -> return WebVttCueParser(18)
                "application/x-quicktime-tx3g" -> return Tx3gCueParser(initializationData)
                "text/x-ssa" -> return SsaCueParser(initializationData)
                "application/x-subrip" -> return SubRipCueParser()
                "application/ttml+xml" -> return TtmlCueParser()
                else -> {
                }
            }
        }
        // Reached for a null m and for any unlisted type; a null m gives the message "Unsupported
        // MIME type: null".
        throw IllegalArgumentException("Unsupported MIME type: " + mimeType)
    }

    override fun isReady(): Boolean = true

    override fun velocityFromNanos(
        playTimeNanos: Long,
        initialValue: MotionVector,
        targetValue: MotionVector,
        initialVelocity: MotionVector
    ): MotionVector {
        // The velocity never changes over time.
        return initialVelocity
    }

    override fun valueFromNanos(
        playTimeNanos: Long,
        initialValue: MotionVector,
        targetValue: MotionVector,
        initialVelocity: MotionVector
    ): MotionVector {
        // 0 * 1000000L is zero, so any negative play time yields the start value and zero or later
        // yields the target: -1 gives initialValue and 0 gives targetValue.
        if (playTimeNanos < 0 * 1000000L) {
            return initialValue
        }
        return targetValue
    }

    /**
     * Returns 2 for dvbsubs, pgs, x-mp4-vtt and tx3g, and 1 for vtt, ssa, subrip and ttml; null or
     * unknown types throw, as they do in create.
     */
    override fun cueReplacementBehavior(format: b_2): Int {
        val mimeType = format.m
        if (mimeType != null) {
            when (mimeType) {
                "application/dvbsubs", "application/pgs", "application/x-mp4-vtt" -> return 2
                "text/vtt" -> return 1
                "application/x-quicktime-tx3g" -> return 2
                "text/x-ssa", "application/x-subrip", "application/ttml+xml" -> return 1
                else -> {
                }
            }
        }
        throw IllegalArgumentException("Unsupported MIME type: " + mimeType)
    }

    /**
     * Declines to handle sub-menus, and closing a menu is ignored.
     */
    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        return false
    }

    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
    }

    override fun getChunkStartTimeUs(): Long {
        throw NoSuchElementException()
    }

    override fun getChunkEndTimeUs(): Long {
        throw NoSuchElementException()
    }

    /**
     * Objects.equals makes a null m return false instead of throwing, unlike create.
     */
    override fun supportsFormat(format: b_2): Boolean {
        val mimeType = format.m
        return Objects.equals(mimeType, "text/x-ssa") || Objects.equals(mimeType, "text/vtt") ||
            Objects.equals(mimeType, "application/x-mp4-vtt") || Objects.equals(mimeType, "application/x-subrip") ||
            Objects.equals(mimeType, "application/x-quicktime-tx3g") || Objects.equals(mimeType, "application/pgs") ||
            Objects.equals(mimeType, "application/dvbsubs") || Objects.equals(mimeType, "application/ttml+xml")
    }

    /**
     * Serves hostname from DnsResolver.hostAddressCache, resolving and caching only on a miss, and
     * records every returned address in DnsResolver.pendingHosts.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        val debugLevel = LogLevel.Debug
        // The cache read and its debug log run under the DnsResolver lock, the same lock that the
        // cache write below takes.
        var addresses: List<InetAddress>? = synchronized(DnsResolver) {
            val cached = DnsResolver.hostAddressCache[hostname]
            val logger = DnsResolver.logger
            if ((logger.config as LogConfig).minSeverity <= debugLevel) {
                logger.log(
                    debugLevel,
                    logger.tag,
                    "Return pre-cached:  $hostname -> ${cached?.joinToString(", ")}",
                    null
                )
            }
            cached
        }
        // An empty cached list counts as a miss, so the host is resolved again instead of the
        // empty list being returned.
        if (addresses.isNullOrEmpty()) {
            addresses = null
        }
        if (addresses == null) {
            // Resolution runs outside the lock with a 5000 ms limit, so a slow lookup does not
            // hold up other threads' cache reads; if it throws, nothing is cached.
            val fresh = DnsLookup.resolveWithTimeout(hostname, 5000L)
            synchronized(DnsResolver) {
                val logger = DnsResolver.logger
                val infoLevel = LogLevel.Info
                if ((logger.config as LogConfig).minSeverity <= infoLevel) {
                    logger.log(
                        infoLevel,
                        logger.tag,
                        "Put to cache: $hostname -> ${fresh.joinToString(", ")}",
                        null
                    )
                }
                DnsResolver.hostAddressCache.put(hostname, fresh)
            }
            addresses = fresh
        }
        val logger = DnsResolver.logger
        if ((logger.config as LogConfig).minSeverity <= debugLevel) {
            logger.log(debugLevel, logger.tag, "Lookup host: $hostname -> $addresses", null)
        }
        // Adds the text form of each address, asserting that hostAddress is non-null.
        DnsResolver.pendingHosts.addAll(addresses.map { it.hostAddress!! })
        return addresses
    }

    /**
     * Writes to Logcat under "BidMachineLog", in pieces of 1000 characters when longer.
     */
    fun log(
        level: Int,
        label: Any?,
        message: String?,
        supplier: MessageSupplier?,
        throwable: Throwable?
    ) {
        // A 2500-character string gives (2500 + 999) / 1000 = 3 pieces, printed as characters 0 to
        // 1000, 1000 to 2000 and 2000 to 2500; a string of exactly 1000 characters goes to the
        // single print below.
        val str = formatMessage(label, message, supplier, throwable)
        if (str.length > 1000) {
            val pieces = (str.length + 999) / 1000
            var piece = 0
            var start = 0
            while (piece < pieces) {
                val length = str.length
                val end = start + 1000
                // Math.min keeps the last slice inside the string.
                Log.println(level, "BidMachineLog", str.substring(start, Math.min(length, end)))
                piece++
                start = end
            }
            return
        }
        Log.println(level, "BidMachineLog", str)
    }

    fun formatMessage(
        label: Any?,
        message: String?,
        supplier: MessageSupplier?,
        throwable: Throwable?
    ): String {
        // The result takes the form "[label] text", followed by a newline and the stack trace when
        // throwable is set.
        val str1 = StringBuilder()
        if (label != null) {
            str1.append("[")
            str1.append(label)
            str1.append("] ")
        }
        // message takes precedence: the supplier is called only when message is null, and its
        // result must be a String or the cast fails.
        if (message != null) {
            str1.append(message)
        } else if (supplier != null) {
            str1.append(supplier.get() as String)
        }
        if (throwable != null) {
            // The newline is added only when something comes before the trace, so a call with only
            // a throwable starts with the trace itself.
            if (str1.length != 0) {
                str1.append("\n")
            }
            val sw = StringWriter(256)
            val pw = PrintWriter(sw, false)
            throwable.printStackTrace(pw)
            pw.flush()
            str1.append(sw.toString())
        }
        return str1.toString()
    }

    /**
     * Wraps this same instance.
     */
    fun binding(): SelfBinding {
        return SelfBinding(this)
    }

    override fun toString(): String {
        return when (variant) {
            // Only 19 has a fixed name; every other variant, 9 included, uses Object's default
            // text.
            19 -> "CompositionErrorContext"
            else -> super.toString()
        }
    }

    /**
     * Double-checked creation: the read without the lock is the fast path, and the second read
     * inside the lock stops a waiting thread from replacing a store that another thread has just
     * set.
     */
    fun sharedStore(): SharedStore {
        val current = SharedStore.current
        if (current == null) {
            return synchronized(this) {
                var created = SharedStore.current
                if (created == null) {
                    created = SharedStore()
                    SharedStore.current = created
                }
                created
            }
        }
        return current
    }

    /**
     * Maps code 7 to 6 and every other code, negatives included, to 3.
     */
    fun priorityFor(code: Int): Int {
        if (code == 7) {
            return 6
        }
        return 3
    }

    companion object {
        @JvmStatic
        fun keepPath(path: Path): Boolean {
            return !path.name.endsWith(".class", ignoreCase = true)
        }

        @JvmStatic
        fun customParams(json: JSONObject?): CustomParams {
            // mediation_mode is always present, even when json is null or has no custom_parameters
            // object.
            val params = CustomParams().addParam("mediation_mode", "bidon")
            if (json != null) {
                val custom = json.optJSONObject("custom_parameters")
                if (custom != null) {
                    // Every value is read with optString, so numbers and booleans arrive as text;
                    // a failure partway through the loop keeps the pairs already added and drops
                    // the rest.
                    try {
                        val keys = custom.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            val value = custom.optString(key)
                            params.addParam(key, value)
                        }
                    } catch (e: Throwable) {
                    }
                }
            }
            return params
        }

        @JvmStatic
        fun stringToPath(text: String, normalize: Boolean): Path {
            // The text passes through an okio Buffer as UTF-8 before toPath, which applies
            // normalize.
            val buffer = Buffer()
            buffer.writeUtf8(text)
            return buffer.readUtf8().toPath(normalize)
        }

        @JvmStatic
        fun fileToPath(file: File): Path {
            // Uses the File's string form and passes false for normalize, so the path is kept as
            // written.
            val text = file.toString()
            return stringToPath(text, false)
        }

        @JvmStatic
        fun retryDelayMs(failure: LoadFailure): Long {
            // A null exception passes all four type checks below, finds no cause in the loop, and
            // gets the computed delay.
            val error: Throwable? = failure.exception
            // These four types, and any cause chain holding a DataSourceError with reason 2008,
            // all return the same constant instead of a delay.
            if (error !is MediaParseException && error !is FileNotFoundException &&
                error !is CleartextBlockedException && error !is UnexpectedLoadException
            ) {
                // Errors with reason 2008 anywhere in the cause chain are not retried.
                var cause: Throwable? = error
                while (cause != null) {
                    if (cause is DataSourceError && cause.reason == 2008) {
                        return -9223372036854775807L
                    }
                    cause = cause.cause
                }
                // The delay depends on failure.errorCount, with 1, 1000 and 5000 passed as fixed
                // arguments.
                return wx.b(failure.errorCount, 1, 1000, 5000)
            }
            return -9223372036854775807L
        }

        @JvmStatic
        fun fallbackFor(counts: FallbackCounts, failure: LoadFailure): FallbackDecision? {
            val error = failure.exception
            // Only response-code failures are considered; every other exception, and a null one,
            // gives null.
            if (error is ResponseCodeException) {
                val code = error.responseCode
                // Needs one of the six listed codes and more than one entry left after exclusions:
                // total 3 with 2 excluded leaves 1 and gives null, while total 3 with 1 excluded
                // leaves 2 and gives the decision.
                if ((code == 403 || code == 404 || code == 410 || code == 416 || code == 500 || code == 503) &&
                    counts.total - counts.excluded > 1
                ) {
                    return FallbackDecision(2, 60000L, 6)
                }
            }
            return null
        }
    }
}
