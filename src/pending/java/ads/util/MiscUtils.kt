package ads.util

import android.content.Context
import android.content.res.Resources
import android.os.Parcel
import android.util.Log
import android.util.Xml
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.bootstrap.AppContext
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
        fun Json(builderAction: ys.i_2.() -> Unit): ys.t_2 {
            val from = ys.c_2.d
            val builder = ys.i_2()
            val globalConfiguration = from.a
            builder.a = globalConfiguration.a
            builder.b = globalConfiguration.d
            builder.c = globalConfiguration.b
            val prettyPrintIndent = globalConfiguration.e
            val classDiscriminator = globalConfiguration.f
            val classDiscriminatorMode = globalConfiguration.h
            builder.d = globalConfiguration.g
            builder.e = globalConfiguration.c
            val serializersModule = from.b
            // Runs after the builder is seeded from the defaults, so fields the action leaves
            // alone keep their default values.
            builder.builderAction()
            // The indent comes from the default configuration and never from the builder, so
            // builderAction cannot change it; any value other than four spaces throws.
            if (prettyPrintIndent != "    ") {
                throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
            }
            val configuration = ys.k_2(
                builder.a,
                builder.c,
                builder.e,
                builder.b,
                prettyPrintIndent,
                classDiscriminator,
                builder.d,
                classDiscriminatorMode
            )
            val json = ys.t_2(configuration, serializersModule)
            if (serializersModule == at.a_2.a) {
                return json
            }
            ys.a_2.NONE
            return json
        }

        @JvmStatic
        fun renderOverlay(
            isSpeedCard: Boolean,
            imgSize: n3.j,
            heroState: y0.s0_2,
            composer: g1.o_2?,
            changed: Int
        ) {
            val composerImpl = composer as g1.s_2
            composerImpl.Y(-1344558920)
            // A slot of zero means the caller gave no stability info, so the value is compared
            // with the remembered one: 4, 32 or 256 marks it changed, and 2, 16 or 128 marks it
            // the same.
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
            // Each parameter has a 3-bit slot in changed: isSpeedCard at 0xe, imgSize at 0x70,
            // heroState at 0x380. A value of 146 (0x92) under mask 0x93 means all three are known
            // unchanged and bit 0 is clear, so the body is skipped.
            if (composerImpl.N(dirty and 1, (dirty and 0x93) != 146)) {
                val speedCardBits = dirty and 0xe
                // speedCardBits == 4 means isSpeedCard changed, which forces a new observer even
                // when heroState did not.
                val observerInvalid = (speedCardBits == 4) or composerImpl.f(heroState)
                var observer = composerImpl.K()
                val empty = g1.n_2.a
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
                // heroState.o().b packs two 32-bit ints in one Long; the speed card takes the high
                // half and otherwise the low half, e.g. 0x0000000500000009 gives 5 or 9.
                val offset = (if (isSpeedCard) heroState.o().b shr 32 else heroState.o().b and 0xffffffffL).toInt()
                // Stays 0 when there is no text state or layout, the offset is negative, the text
                // is empty, or the offset falls after the line.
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
                                // The line index is clamped to the last line under both line
                                // counts, so an offset past the text cannot index beyond the
                                // layout.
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
                                    // Converts the global line index to one local to the paragraph
                                    // by subtracting the paragraph's first line.
                                    val localLine = line - paragraphInfo.d
                                    val layout = paragraph.d
                                    lineHeight = layout.e(localLine) - layout.g(localLine)
                                }
                            }
                        }
                    }
                }
                val handlerInvalid = composerImpl.h(dragObserver)
                var pointerHandler = composerImpl.K()
                if (handlerInvalid || pointerHandler === empty) {
                    pointerHandler = b0.d1_2(dragObserver, 5)
                    composerImpl.h0(pointerHandler)
                }
                val handler = pointerHandler as PointerInputEventHandler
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
                // The restart lambda passes the caller's original changed, not dirty, so
                // recomposition re-derives the bits.
                scope.d = y0.c_2(isSpeedCard, imgSize, heroState, changed)
            }
        }

        @JvmStatic
        @Throws(Exception::class)
        fun readVast(stream: InputStream?): vb.p_2? {
            if (stream == null) {
                throw Exception()
            }
            val parser = Xml.newPullParser()
            // With namespaces off, a prefixed tag name is compared as its literal text.
            parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false)
            // A null encoding lets the parser detect it from the declaration or byte-order mark.
            parser.setInput(stream, null)
            var next = parser.next()
            if (next == XmlPullParser.END_DOCUMENT) {
                throw Exception()
            }
            // The scan stops at the first end tag at any depth, so a VAST start tag after a closed
            // sibling element is not found and null is returned.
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
            if (xml.isNullOrEmpty()) {
                throw Exception()
            }
            var stream: InputStream? = null
            try {
                stream = ByteArrayInputStream(xml.toByteArray(Charset.defaultCharset()))
                return readVast(stream)
            } catch (e: Exception) {
                rb.b_2.a.a("VastXmlParser", e)
                // The cause is only logged; the rethrown exception carries neither cause nor
                // message.
                throw Exception()
            } finally {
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
        fun capturedKClass(descriptor: vs.g_2): KClass<*>? {
            if (descriptor is vs.b_2) {
                return descriptor.b
            }
            if (descriptor is xs.k1_2) {
                // Unwraps xs.k1_2 wrappers recursively until a vs.b_2 yields its class; any other
                // descriptor gives null.
                return capturedKClass(descriptor.a)
            }
            return null
        }

        @JvmStatic
        fun descriptionIfNotMatched(check: zr.e_2, target: oq.f_2): String? {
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
                    val bounds = ud.a_2.r(coordinates)
                    val position = state.m(isStart)
                    val left = bounds.a
                    val right = bounds.c
                    // Position packs x's float bits in the high 32 bits and y's in the low 32;
                    // both bounds checks are inclusive.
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
                // Text, comments and other non-start events are skipped without a name check.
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
            // Needs the 4-byte header plus the adaptation field length byte.
            if (packet.a() < 5) {
                return -9223372036854775807L
            }
            val header = packet.g()
            // In this 32-bit header, bit 0x800000 is the transport error indicator; errored
            // packets yield no PCR.
            if ((0x800000 and header) != 0) {
                return -9223372036854775807L
            }
            if ((0x1fff00 and header) shr 8 != pcrPid) {
                return -9223372036854775807L
            }
            // t() consumes a byte on each call, so the first call reads the adaptation field
            // length, which must be at least 7 to hold flags and PCR, and the second reads the
            // flags, whose 0x10 bit marks a PCR.
            if ((header and 0x20) != 0 && packet.t() >= 7 && packet.a() >= 7 && (packet.t() and 0x10) == 16) {
                val pcrBytes = ByteArray(6)
                packet.e(pcrBytes, 0, 6)
                // Builds the 33-bit PCR base from four whole bytes plus the top bit of the fifth;
                // the extension bits are ignored. For example, 00 00 00 01 80 gives (1 shl 1) or 1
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
            // Requires Koin to have been started; otherwise this throws before any parsing.
            val koinApplication: a4.a0_2 = cu.a_2.b
                ?: throw IllegalStateException("KoinApplication has not been started")
            val json = (koinApplication.e as ku.a_2).d.a(ys.c_2::class, null) as ys.c_2
            try {
                val apiError = json.b(body, u8.i_2.t(ApiError.serializer()) as ts.b_2) as ApiError?
                if (apiError != null) {
                    // A null statusCode throws here and lands in the catch below, so the result is
                    // null.
                    val status = statusCode!!.toInt()
                    if (apiError.statusCode.isBlank()) {
                        apiError.statusCode = status.toString()
                    }
                    val errorCode = apiError.errorCode
                    val matched = ApiErrorCode.entries.firstOrNull { it.code == errorCode }
                    val resName = matched?.stringResName
                    // This always overwrites errorMessage: an unknown errorCode leaves it null
                    // even if the body had a message.
                    apiError.errorMessage = if (resName != null) {
                        val context: Context = AppContext.app
                        var resId = 0
                        try {
                            try {
                                // getIdentifier returns 0 when the name is missing, and
                                // getString(0) then throws into the fallback.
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
                val loggerCompanion: a4.z_2 = ia.i_2.e
                val config = loggerCompanion.c as ia.j
                val logger: a4.z_2 = ia.i_2(config, "ApiError")
                val message = "Couldn't get ApiError from: [$body]"
                val severity = ia.m_2.Error
                // Logs only when the configured minimum severity is Error or lower.
                if (config.a().compareTo(severity) <= 0) {
                    logger.K0(severity, "ApiError", message, e)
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
                // Any failure here, including the reflective lookup, leaves storageUnlocked false
                // and is attached to exception as suppressed.
                val getProperty = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String::class.java, String::class.java)
                var userId: Int
                try {
                    val parcel = Parcel.obtain()
                    android.os.Process.myUserHandle().writeToParcel(parcel, 0)
                    parcel.setDataPosition(0)
                    // The user handle's parcel form starts with the user id int.
                    userId = parcel.readInt()
                } catch (t: Throwable) {
                    Log.d("DirectBootExceptionUtil", "Error when reading current user id. Selected default user id `0`.")
                    userId = 0
                }
                val value = getProperty.invoke(null, "sys.user.$userId.ce_available", "false")
                storageUnlocked = (value as String) == "true"
            } catch (t: Throwable) {
                exception?.addSuppressed(t)
            }
            if (storageUnlocked || siblingFilePath == null) {
                return exception
            }
            val siblingFile = File(siblingFilePath, "siblingTestFile.txt")
            // createNewFile returns false rather than throwing when the file exists, so a stale
            // file is removed first; only an IOException counts as failure.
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
            return exception
        }
    }
}
