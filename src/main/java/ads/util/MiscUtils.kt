/*
 * Groups unrelated static helpers: VAST ad XML parsing from strings or streams, a Compose overlay
 * that sizes itself from a text line's height, a check on whether a text position lies inside
 * laid-out bounds, a transport stream PCR reader, API error decoding with localized messages, and
 * a Direct Boot check for file errors. The helpers share no state with each other. parseVast and
 * parseVastAd each turn a string into a stream and delegate to readVast or readVastAd, which hand
 * the parser, positioned at the VAST start tag, to a model constructor. parseApiError depends on a
 * Json registered in Koin's global context and on AppContext.app for string resources.
 */
package ads.util

import android.content.Context
import android.content.res.Resources
import android.os.Parcel
import android.util.Log
import android.util.Xml
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.bootstrap.AppContext
import app.logging.LogLevel
import app.logging.Logger2
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.capturedKClass
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.context.GlobalContext
import org.xmlpull.v1.XmlPullParser
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import kotlin.reflect.KClass

abstract class MiscUtils {

    abstract fun text(): String

    companion object {

        /**
         * Builds a Json instance from the default one, letting [builderAction] change the builder.
         */
        @Suppress("FunctionName")
        @JvmStatic
        fun Json(builderAction: JsonBuilder.() -> Unit): Json {
            // The first commit copies kotlinx.serialization's Json(from, builderAction) here with
            // its internal configuration; the served library's public function does the same.
            return kotlinx.serialization.json.Json(Json.Default, builderAction)
        }

        @JvmStatic
        fun renderOverlay(
            isSpeedCard: Boolean,
            imgSize: n3.j,
            heroState: y0.s0_2,
            composer: g1.o_2?,
            changed: Int
        ) {
            // A null composer, or one that is not a g1.s_2, makes this cast throw.
            val composerImpl = composer as g1.s_2
            composerImpl.Y(-1344558920)
            // Each parameter gets a two-bit slot in dirty: mask 6 for isSpeedCard (4 or 2), 0x30
            // for imgSize (32 or 16) and 0x180 for heroState (256 or 128), filled only when
            // changed leaves that slot at zero. Example: changed 0 with g true, d false and h true
            // gives 4 or 16 or 256 = 276.
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.g(isSpeedCard)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composerImpl.d(imgSize.ordinal)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composerImpl.h(heroState)) 256 else 128
            }
            // With dirty 276, 276 and 0x93 is 16, which differs from 146, so true is passed as the
            // second argument.
            if (composerImpl.N(dirty and 1, (dirty and 0x93) != 146)) {
                val speedCardBits = dirty and 0xe
                // A speed-card slot of 4 forces the observer and the provider to be rebuilt even
                // when heroState is unchanged.
                val observerInvalid = (speedCardBits == 4) or composerImpl.f(heroState)
                var observer = composerImpl.K()
                val empty = g1.n_2.a
                // A cached value is reused unless it is invalid or identical to g1.n_2.a;
                // otherwise a fresh one is built and passed to h0.
                if (observerInvalid || observer === empty) {
                    observer = y0.p0_2(heroState, isSpeedCard)
                    composerImpl.h0(observer)
                }
                val dragObserver = observer as n0.a1
                val providerInvalid = (speedCardBits == 4) or composerImpl.h(heroState)
                var provider = composerImpl.K()
                if (providerInvalid || provider === empty) {
                    provider = y0.t0_2(heroState, isSpeedCard)
                    composerImpl.h0(provider)
                }
                val positionProvider = provider as y0.l_2
                val reversed = c3.o0_2.g(heroState.o().b)
                // heroState.o().b packs two 32-bit values: for b = 0x0000000500000009 the speed
                // card takes 5 from the high half and the other case takes 9 from the low half.
                val offset = (if (isSpeedCard) heroState.o().b shr 32 else heroState.o().b and 0xffffffffL).toInt()
                // Stays 0 when there is no text state or layout, when the offset is negative, when
                // the text is empty, or when the offset lies past the chosen line's c value.
                var lineHeight = 0.0f
                val textState = heroState.d
                if (textState != null) {
                    val layoutHolder = textState.d()
                    if (layoutHolder != null) {
                        val layoutResult = layoutHolder.a
                        if (offset >= 0) {
                            val layoutInput = layoutResult.a
                            val multiParagraph = layoutResult.b
                            if (layoutInput.a.c.length != 0) {
                                // The line index is clamped by both b - 1 and f - 1: if d(offset)
                                // gives 7 with b 5 and f 9, the line is 4.
                                val line = Math.min(
                                    multiParagraph.d(offset),
                                    Math.min(multiParagraph.b - 1, multiParagraph.f - 1)
                                )
                                if (offset <= multiParagraph.c(line, false)) {
                                    multiParagraph.m(line)
                                    val paragraphInfos = multiParagraph.h
                                    val paragraphInfo =
                                        paragraphInfos[c3.g0_2.e(line, paragraphInfos)] as c3.r_2
                                    val paragraph = paragraphInfo.a
                                    val localLine = line - paragraphInfo.d
                                    val layout = paragraph.d
                                    lineHeight = layout.e(localLine) - layout.g(localLine)
                                }
                            }
                        }
                    }
                }
                // Unlike the observer and the provider, the pointer handler is rebuilt only when h
                // reports dragObserver as changed, not on the speed-card bits.
                val handlerInvalid = composerImpl.h(dragObserver)
                var pointerHandler = composerImpl.K()
                if (handlerInvalid || pointerHandler === empty) {
                    pointerHandler = b0.d1_2(dragObserver, 5)
                    composerImpl.h0(pointerHandler)
                }
                val handler = pointerHandler as PointerInputEventHandler
                // The last argument shifts the isSpeedCard and imgSize slots up three bits and
                // drops heroState's: dirty 276 gives 2208 and 0x3f0 = 160.
                u8.i_2.d(
                    positionProvider,
                    isSpeedCard,
                    imgSize,
                    reversed,
                    0L,
                    lineHeight,
                    l2.f0_2.a(s1.m_2.a, dragObserver, handler),
                    composerImpl,
                    (dirty shl 3) and 0x3f0
                )
            } else {
                composerImpl.Q()
            }
            val scope = composerImpl.r()
            if (scope != null) {
                // The stored callback captures the caller's original changed value, not the
                // computed dirty.
                scope.d = y0.c_2(isSpeedCard, imgSize, heroState, changed)
            }
        }

        @JvmStatic
        @Throws(Exception::class)
        fun readVast(stream: InputStream?): vb.p_2? {
            if (stream == null) {
                throw Exception()
            }
            // Namespace processing is off, so parser.name is the raw tag name including any
            // prefix.
            val parser = Xml.newPullParser()
            parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false)
            parser.setInput(stream, null)
            var next = parser.next()
            // An input with no events at all is rejected with an exception instead of returning
            // null.
            if (next == XmlPullParser.END_DOCUMENT) {
                throw Exception()
            }
            // The scan ends at the first end tag, so only a matching start tag met before any
            // element closes is handed on; otherwise the result is null.
            while (next != XmlPullParser.END_TAG && next != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType == XmlPullParser.START_TAG && vb.q_2.e(parser.name, "VAST")) {
                    return vb.p_2(parser, 0)
                }
                next = parser.next()
            }
            return null
        }

        @JvmStatic
        @Throws(Exception::class)
        fun parseVast(xml: String?): vb.p_2? {
            // Null and empty input both throw before any stream is created.
            if (xml.isNullOrEmpty()) {
                throw Exception()
            }
            var stream: InputStream? = null
            try {
                // The bytes use the platform default charset, and the parser is given no encoding,
                // so it detects one from the stream.
                stream = ByteArrayInputStream(xml.toByteArray(Charset.defaultCharset()))
                return readVast(stream)
            } catch (e: Exception) {
                rb.b_2.a.a("VastXmlParser", e)
                throw Exception()
            } finally {
                // Closing a ByteArrayInputStream rarely fails, but any error here is only passed
                // on and never rethrown.
                if (stream != null) {
                    try {
                        stream.close()
                    } catch (e: Exception) {
                        rb.b_2.a.a("VastXmlParser", e)
                    }
                }
            }
        }

        @JvmStatic
        fun toTypeVariance(variance: tr.a1): wr.j = when (variance) {
            tr.a1.INVARIANT -> wr.j.INV
            tr.a1.IN_VARIANCE -> wr.j.IN
            tr.a1.OUT_VARIANCE -> wr.j.OUT
        }

        @JvmStatic
        fun capturedKClass(descriptor: SerialDescriptor): KClass<*>? {
            // kotlinx.serialization's own capturedKClass: a contextual descriptor's class, through
            // nullable wrappers; any other descriptor gives null.
            return descriptor.capturedKClass
        }

        @JvmStatic
        fun descriptionIfNotMatched(check: zr.e_2, target: oq.f_2): String? {
            // The description is returned only when check.b rejects target; a passing check yields
            // null.
            if (!check.b(target)) {
                return check.description
            }
            return null
        }

        @JvmStatic
        fun isHandleInVisibleBounds(state: y0.s0_2, isStart: Boolean): Boolean {
            val textState = state.d
            if (textState != null) {
                val coordinates = textState.c()
                if (coordinates != null) {
                    // The bounds edges are inclusive, and x comes from the high 32 bits of
                    // position as float bits while y comes from the low 32 bits. Example: bounds
                    // 0..100 by 0..50 and a point at (100, 20) count as visible.
                    val bounds = ud.a_2.r(coordinates)
                    val position = state.m(isStart)
                    val left = bounds.a
                    val right = bounds.c
                    val x = Float.fromBits((position shr 32).toInt())
                    if (left <= x && x <= right) {
                        val top = bounds.b
                        val bottom = bounds.d
                        val y = Float.fromBits((position and 0xffffffffL).toInt())
                        if (top <= y && y <= bottom) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        @Throws(Exception::class)
        fun readVastAd(stream: InputStream?): yj.p_2? {
            if (stream == null) {
                throw Exception()
            }
            val parser = Xml.newPullParser()
            parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false)
            parser.setInput(stream, null)
            var next = parser.next()
            if (next == XmlPullParser.END_DOCUMENT) {
                throw Exception()
            }
            while (next != XmlPullParser.END_TAG && next != XmlPullParser.END_DOCUMENT) {
                // Non-start events are skipped before the name test, which gives the same result
                // as readVast's combined check but matches with vb.q_2.g and builds a yj.p_2.
                if (parser.eventType != XmlPullParser.START_TAG) {
                    next = parser.next()
                    continue
                }
                if (vb.q_2.g(parser.name, "VAST")) {
                    return yj.p_2(parser, 0)
                }
                next = parser.next()
            }
            return null
        }

        @JvmStatic
        @Throws(Exception::class)
        fun parseVastAd(xml: String?): yj.p_2? {
            if (xml.isNullOrEmpty()) {
                throw Exception()
            }
            var stream: InputStream? = null
            try {
                stream = ByteArrayInputStream(xml.toByteArray(Charset.defaultCharset()))
                return readVastAd(stream)
            } catch (e: Exception) {
                // Mirrors parseVast, but failures and close errors go to uj.c_2.a.b, and the same
                // bare Exception is rethrown.
                uj.c_2.a.b("VastXmlParser", e)
                throw Exception()
            } finally {
                if (stream != null) {
                    try {
                        stream.close()
                    } catch (e: Exception) {
                        uj.c_2.a.b("VastXmlParser", e)
                    }
                }
            }
        }

        /**
         * Reads the PCR of a transport stream packet starting at [startOfPacket] if it belongs to
         * [pcrPid]; otherwise returns -9223372036854775807 (time unset).
         */
        @JvmStatic
        fun readPcrFromPacket(packet: x5.l_2, startOfPacket: Int, pcrPid: Int): Long {
            packet.F(startOfPacket)
            if (packet.a() < 5) {
                return -9223372036854775807L
            }
            val header = packet.g()
            // In the transport stream header read as a 32-bit value, 0x800000 is the transport
            // error indicator and 0x1fff00 holds the 13-bit PID, so errored packets and other PIDs
            // yield the unset value.
            if ((0x800000 and header) != 0) {
                return -9223372036854775807L
            }
            if ((0x1fff00 and header) shr 8 != pcrPid) {
                return -9223372036854775807L
            }
            // 0x20 marks an adaptation field. The first t() value must be at least 7 and the
            // second must have the 0x10 PCR flag set; the two t() calls must stay in this order.
            if ((header and 0x20) != 0 && packet.t() >= 7 && packet.a() >= 7 && (packet.t() and 0x10) == 16) {
                val pcrBytes = ByteArray(6)
                packet.e(pcrBytes, 0, 6)
                // Builds the 33-bit PCR base from 32 bits of bytes 0 to 3 plus the top bit of byte
                // 4, and ignores the extension. Example: bytes 00 00 00 01 80 give (1 shl 1) or 1
                // = 3.
                return ((pcrBytes[0].toLong() and 0xffL) shl 25) or
                    ((pcrBytes[1].toLong() and 0xffL) shl 17) or
                    ((pcrBytes[2].toLong() and 0xffL) shl 9) or
                    ((pcrBytes[3].toLong() and 0xffL) shl 1) or
                    ((pcrBytes[4].toLong() and 0xffL) shr 7)
            }
            return -9223372036854775807L
        }

        @JvmStatic
        fun parseApiError(statusCode: Int?, body: String): ApiError? {
            // The lookup happens outside the try, so a missing Json registration in Koin
            // propagates to the caller instead of being logged.
            val json = GlobalContext.get().get<Json>()
            try {
                // The nullable serializer lets a body of null decode to null, which falls through
                // to return null without logging.
                val apiError = json.decodeFromString(ApiError.serializer().nullable, body)
                if (apiError != null) {
                    // If a decoded error arrives with a null statusCode, the !! throws inside the
                    // try; the catch below logs it and the method returns null.
                    val status = statusCode!!.toInt()
                    if (apiError.httpStatus.isBlank()) {
                        // Only a blank httpStatus is replaced, so a status of 404 fills it with
                        // "404" while a non-blank value from the body is kept.
                        apiError.httpStatus = status.toString()
                    }
                    val errorCode = apiError.code
                    // The first entry whose code equals the body's code wins, so duplicate codes
                    // in ApiErrorCode resolve to the earlier entry.
                    val matched = ApiErrorCode.entries.firstOrNull { it.code == errorCode }
                    val resName = matched?.localizedMessageId
                    // This always overwrites localizedMessage: an unknown code leaves it null
                    // even if the body had a message.
                    apiError.localizedMessage = if (resName != null) {
                        val context: Context = AppContext.app
                        var resId = 0
                        try {
                            try {
                                resId = context.resources.getIdentifier(resName, "string", context.packageName)
                            } catch (e: Resources.NotFoundException) {
                                // Keeps id 0, so getString below falls into the outer handler.
                            }
                            context.getString(resId)
                        } catch (e: Resources.NotFoundException) {
                            "Resource Not found."
                        }
                    } else {
                        null
                    }
                    return apiError
                }
            } catch (e: Exception) {
                val loggerCompanion: Logger2 = Logger2
                val config = loggerCompanion.config
                val logger: Logger2 = Logger2(config, "ApiError")
                val message = "Couldn't get ApiError from: [$body]"
                val severity = LogLevel.Error
                // The message is logged only when the configured minimum severity is at or below
                // Error.
                if (config.minSeverity.compareTo(severity) <= 0) {
                    logger.log(severity, "ApiError", message, e)
                }
            }
            return null
        }

        /**
         * Returns [exception] as-is when the user's credential-encrypted storage is available or no
         * path is given; otherwise wraps it when a test file can't be created next to [siblingFilePath].
         */
        @JvmStatic
        fun wrapDirectBootError(
            siblingFilePath: String?,
            exception: FileNotFoundException?
        ): Exception? {
            var storageUnlocked = false
            try {
                // Reflection on the hidden SystemProperties class can fail in many ways. Any
                // throwable leaves storageUnlocked false and is attached to exception as
                // suppressed, unless exception is null.
                val getProperty = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String::class.java, String::class.java)
                var userId: Int
                try {
                    // The user id is taken as the first int that UserHandle writes to a parcel.
                    // Any failure falls back to user 0, so the property checked becomes
                    // sys.user.0.ce_available.
                    val parcel = Parcel.obtain()
                    try {
                        android.os.Process.myUserHandle().writeToParcel(parcel, 0)
                        parcel.setDataPosition(0)
                        userId = parcel.readInt()
                    } finally {
                        parcel.recycle()
                    }
                } catch (t: Throwable) {
                    Log.d("DirectBootExceptionUtil", "Error when reading current user id. Selected default user id `0`.")
                    userId = 0
                }
                val value = getProperty.invoke(null, "sys.user.$userId.ce_available", "false")
                // Only the exact string "true" counts as unlocked; the default "false" and any
                // other value do not.
                storageUnlocked = (value as String) == "true"
            } catch (t: Throwable) {
                exception?.addSuppressed(t)
            }
            // Without a path there is nothing to probe, so the original exception, possibly
            // carrying a suppressed throwable, is returned unchanged.
            if (storageUnlocked || siblingFilePath == null) {
                return exception
            }
            val siblingFile = File(siblingFilePath, "siblingTestFile.txt")
            // A leftover test file is deleted first, so createNewFile really creates a file. A
            // false return would not be caught, since only an IOException is.
            if (siblingFile.exists()) {
                siblingFile.delete()
            }
            try {
                siblingFile.createNewFile()
            } catch (ignored: IOException) {
                // We were not able to create the test file, so we're probably still in Direct Boot.
                return w4.z_2(exception)
            } finally {
                // Cleanup by deleting the test file from the parent directory.
                siblingFile.delete()
            }
            // File creation succeeded, so the storage is writable and the original exception is
            // returned unwrapped.
            return exception
        }
    }
}
