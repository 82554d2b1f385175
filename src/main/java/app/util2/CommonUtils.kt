/*
 * Groups stateless helpers: a Compose helper that emits content built from a modifier and a
 * function, float packing into a Long, span replacement, icon and URL source lookups, reflective
 * member filtering, a stream opener with an http retry, Koin scope resolution, and a pair that
 * wraps and rethrows failures. The helpers share no state and do not call each other; each reads
 * only its arguments and a few global objects such as ToolbarIcons and cu.a_2.b.
 */
package app.util2

import ad.display.Base64Source
import ad.display.LoadMode
import ad.display.PlayMode
import ad.display.UrlSource2
import android.content.ComponentCallbacks
import android.net.Uri
import android.text.SpannableStringBuilder
import android.webkit.MimeTypeMap
import app.dispatch.ToolbarIcons
import g1.n1_2
import g1.s_2
import io.IoConstants
import java.io.InputStream
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLException
import kotlin.reflect.KClass
import logging.Logger
import ssl.DelegatingSocketFactory
import up.r_2
import xp.c0_2
import xp.t_2
import xp.y1_2
import xp.y_2

/**
 * Consolidated utility functions.
 */
object CommonUtils {

    fun drawWithContent(changed: Int, rawComposer: g1.o_2, function: Function1<*, *>, modifier: s1.p_2) {
        val composer = rawComposer as s_2

        composer.Y(-932836462)

        // Adds 4 if the modifier changed, else 2, and 32 if the function changed, else 16. With
        // changed = 0 and both unchanged, flag is 18, so the second argument to N is false.
        val flag = changed or (if (composer.f(modifier)) 4 else 2) or (if (composer.h(function)) 32 else 16)
        if (composer.N(flag and 1, (flag and 19) != 18)) {
            f0.c_2.b(composer, androidx.compose.ui.draw.a_2.a(modifier, function))
        } else {
            composer.Q()
        }

        // When r() returns a handle, its d field is given an object that captures the same
        // modifier, function and changed flags.
        val listenerHandle: n1_2? = composer.r()
        if (listenerHandle != null) {
            listenerHandle.d = me.d_2(modifier, function, changed)
        }
    }

    fun packFloats(x: Float, y: Float): Long {
        val l: Long
        val l1: Long
        l = java.lang.Float.floatToRawIntBits(x).toLong()
        // The mask stops sign extension of negative y bits. For example, x = 1.0f (0x3F800000) and
        // y = -1.0f (0xBF800000) give 0x3F800000BF800000; TypeUtils.createRect reads the two
        // halves back in the same order.
        l1 = java.lang.Float.floatToRawIntBits(y).toLong() and 0xFFFFFFFFL

        return l shl 32 or l1
    }

    fun setExclusiveSpan(
        spannableStringBuilder: SpannableStringBuilder,
        other: Any,
        i: Int,
        end: Int
    ) {
        val spans = spannableStringBuilder.getSpans(i, end, other.javaClass)
        for (other2 in spans) {
            // Only an existing span of the same class with exactly the same range and flag 33
            // (Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) is removed, so a span over the range is replaced
            // rather than stacked.
            if (spannableStringBuilder.getSpanStart(other2) == i &&
                spannableStringBuilder.getSpanEnd(other2) == end &&
                spannableStringBuilder.getSpanFlags(other2) == 33
            ) {
                spannableStringBuilder.removeSpan(other2)
            }
        }
        spannableStringBuilder.setSpan(other, i, end, 33)
    }

    fun toFailure(exception: Throwable): yo.m_2 {
        return yo.m_2(exception)
    }

    /**
     * Returns null for a null or empty key, a name missing from ToolbarIcons.iconsByName, a value
     * for which fs.p_2.H0 is true, or any thrown error.
     */
    fun findCachedValue(key: String?): Base64Source? {
        try {
            val loadMode: LoadMode = ToolbarIcons.fullLoadMode
            var ref: String? = null
            if (key != null && key.length > 0) {
                ref = ToolbarIcons.iconsByName[key] as String?
            }
            if (ref != null) {
                if (fs.p_2.H0(ref)) {
                    ref = null
                }
                if (ref != null) {
                    return Base64Source(ref)
                }
            }
        } catch (e: Throwable) {
            // default return null
        }
        return null
    }

    fun createLoadRequest(s: String?): UrlSource2? {
        val document = IoConstants.resolveUrl(s)
        // A source is built only when the resolved URL is non-null, H0 rejects it and IoConstants
        // accepts it; otherwise the result is null.
        if (document != null && !fs.p_2.H0(document) && IoConstants.isSupported(document)) {
            val defaultMode: PlayMode = PlayMode.PRELOAD
            var mode = defaultMode
            try {
                // The mode becomes STREAM when fs.w_2.i0 accepts the URL's file extension; if that
                // lookup throws, PRELOAD is kept.
                val isStream = fs.w_2.i0(
                    MimeTypeMap.getFileExtensionFromUrl(document)
                )
                if (isStream) {
                    mode = PlayMode.STREAM
                }
            } catch (e: Throwable) {
                // keep the preload mode
            }
            return UrlSource2(document, mode)
        }
        return null
    }

    fun filterUnboundDescriptors(kc: KClass<*>): ArrayList<Any?> {
        val classImpl: c0_2 = (kc as c0_2)
        val members = ((classImpl.d as Lazy<*>).value as y_2).a() as Iterable<*>
        val list = ArrayList<Any?>()
        for (member in members) {
            val callable: t_2 = (member as t_2)
            // Keeps only members that are r_2 instances whose r().R() is null; every other member
            // is skipped.
            if (callable.r().R() != null || callable !is r_2) {
                continue
            }
            list.add(member)
        }
        return list
    }

    fun openStream(s: String): InputStream {
        try {
            val url = URL(s)
            val openConnection = url.openConnection()
            // Connect and read timeouts are both 20,000 ms, on this connection and on the retry.
            openConnection.connectTimeout = 20000
            openConnection.readTimeout = 20000
            try {
                if (openConnection is HttpsURLConnection) {
                    val sslSocketFactory = openConnection.sslSocketFactory
                    // If wrapping the socket factory fails, the error is logged and the connection
                    // proceeds with the factory it already had.
                    openConnection.sslSocketFactory = DelegatingSocketFactory(sslSocketFactory)
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
            openConnection.connect()
            return openConnection.inputStream
        } catch (e: SSLException) {
            // SSL errors are rethrown before the general handler, so they never trigger the http
            // retry.
            throw e
        } catch (e: Exception) {
            // An https address is never downgraded; its error is rethrown. A null scheme compares
            // as not equal, so that address is retried.
            if (Uri.parse(s).scheme.equals("https", ignoreCase = true)) {
                throw e
            }
            // Retry the same address over plain http
            val buildUpon = Uri.parse(s).buildUpon()
            buildUpon.scheme("http")
            val url2 = URL(buildUpon.build().toString())
            val openConnection2 = url2.openConnection()
            openConnection2.connectTimeout = 20000
            openConnection2.readTimeout = 20000
            openConnection2.connect()
            return openConnection2.inputStream
        }
    }

    /**
     * Resolution order: a scope held by the callbacks, then a scope from the callbacks' own
     * application, then one from the global application in cu.a_2.b; if none exists, it throws.
     */
    fun getKoinScope(callbacks: ComponentCallbacks): mu.a_2 {
        if (callbacks is yt.a_2) {
            return callbacks.scope
        }
        if (callbacks is bu.a_2) {
            return (callbacks.e().e as ku.a_2).d
        }
        val application: a4.a0_2? = cu.a_2.b
        if (application != null) {
            return (application.e as ku.a_2).d
        }
        throw IllegalStateException("KoinApplication has not been started".toString())
    }

    fun lazySoft(descriptor: dq.d_2, initializer: Function0<*>): y1_2 {
        return y1_2(descriptor, initializer)
    }

    fun throwIfFailure(o: Any?) {
        // The counterpart of toFailure: any other value, including null, passes without effect.
        if (o is yo.m_2) {
            throw o.b
        }
    }
}
