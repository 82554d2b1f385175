/*
 * An abstract base class that keeps two untyped slots, primary and secondary, whose contents
 * depend on which constructor ran. Each method casts those slots to the type it needs, so a method
 * works only on an instance built by the matching constructor. The roles include copying an HTTP
 * response into a file, registering a system event receiver, reading typed values from a
 * concurrent map, filling a reused pair of ints, loading a custom-mediation banner request and
 * caching wrapped menu items. The receiver and menu-item roles replace primary or secondary while
 * they run.
 */
package ads

import android.content.Context
import android.content.IntentFilter
import android.os.Environment
import android.text.TextUtils
import android.view.MenuItem
import callbacks.CallbackRelay
import com.amazon.device.ads.DTBAdLoader
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.appodeal.ads.network.HttpClient
import com.appodeal.ads.networking.r_2
import com.appodeal.ads.unified.UnifiedAdCallback
import app.dispatch.SystemEventReceiver
import files.FileUtils
import i.c0_2
import io.IoConstants
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import n.s_2
import u.o0_2
import values.ValueReader

abstract class AdNetworkAdapter : AdapterContract, AdapterCallbacks, MaxAdRevenueListener, r_2 {
    /**
     * Stores one value in primary; getText, for example, expects a String here.
     */
    constructor(value: Any?) {
        this.primary = value
    }

    constructor(mode: Int) {
        // Mode 8 sets up the map and reader that lookup, getInt, getBoolean and getString read.
        // Mode 9 sets up the two-slot array that setPair fills. Any other mode stores POST and
        // ZipBase64.
        when (mode) {
            8 -> {
                val map = ConcurrentHashMap<Any?, Any?>()
                val reader = ValueReader(8)
                this.primary = map
                this.secondary = reader
            }
            9 -> this.secondary = IntArray(2)
            else -> {
                this.primary = HttpClient.Method.POST
                this.secondary = HttpClient.ZipBase64.INSTANCE
            }
        }
    }

    /**
     * Stores the application context and the destination file that the download method a reads
     * back by casting.
     */
    constructor(context: Context, destination: File) {
        this.primary = context.applicationContext
        this.secondary = destination
    }

    constructor(adCallback: UnifiedAdCallback, name: String?) {
        this.primary = adCallback
        this.secondary = name
    }

    /**
     * Only secondary is set here; the receiver methods use its l field to register and unregister.
     */
    constructor(delegate: c0_2) {
        this.secondary = delegate
    }

    constructor()

    // Downloads into a temp file in the external files dir, then moves it onto the destination file.
    @Throws(IOException::class)
    override fun a(connection: HttpURLConnection): Any? {
        val destinationFile = secondary as File
        val context = primary as Context
        // The external files dir is used only when the storage state is "mounted"; otherwise the
        // download fails before any connection stream is opened.
        val externalFilesDir = if (Environment.getExternalStorageState() == "mounted")
            context.getExternalFilesDir(null)
        else null
        if (externalFilesDir == null) {
            throw IllegalStateException("Can't get external dir")
        }
        // The nanoTime suffix gives each call its own temp file name inside the same directory.
        val tmpFile = File(externalFilesDir, "temp" + System.nanoTime())
        // HttpURLConnection reports -1 when no length is declared, and the equality check below
        // then never passes.
        val expectedSize = connection.contentLength.toLong()
        var input: InputStream? = null
        var output: FileOutputStream? = null
        try {
            input = connection.inputStream
            output = FileOutputStream(tmpFile)
            var downloadedSize: Long = 0
            val buf = ByteArray(1024)
            var read: Int
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            while (input.read(buf).also { read = it } > 0) {
                output.write(buf, 0, read)
                downloadedSize += read.toLong()
            }
            try {
                output.flush()
            } catch (ignored: Throwable) {
            }
            IoConstants.closeQuietly(output)
            IoConstants.closeQuietly(input)
            // Nulling both streams tells the finally block that the copy finished, so it keeps the
            // temp file.
            input = null
            output = null
            // For example, a stated length of 2048 with 2000 bytes read deletes the temp file and
            // throws.
            if (expectedSize != downloadedSize) {
                FileUtils.delete(tmpFile)
                throw IllegalStateException("The downloaded file size does not match the stated size")
            }
        } finally {
            // Output is still non-null here only if something threw before the streams were
            // nulled, and in that case the partial temp file is deleted.
            if (output != null) {
                try {
                    output.flush()
                } catch (ignored: Throwable) {
                }
            }
            IoConstants.closeQuietly(output)
            IoConstants.closeQuietly(input)
            if (output != null) {
                FileUtils.delete(tmpFile)
            }
        }
        // A false result or an exception from renameTo both count as a failed move.
        if (true != try {
                tmpFile.renameTo(destinationFile)
            } catch (e: Throwable) {
                null
            }
        ) {
            FileUtils.delete(tmpFile)
            // After a failed move the call still succeeds if the destination already exists with a
            // non-zero length; otherwise it throws.
            if (true != try {
                    destinationFile.exists()
                } catch (e: Throwable) {
                    null
                } || destinationFile.length() <= 0) {
                throw IllegalStateException("Can't rename temp file")
            }
        }
        // The result is whatever i produces for the destination file.
        return i(destinationFile)
    }

    abstract fun getBinders(): Array<com.appodeal.ads.networking.binders.s_2>

    abstract fun createIntentFilter(): IntentFilter

    /**
     * A null primary means no receiver is held. The IllegalArgumentException that unregistering an
     * unknown receiver raises is swallowed, and primary is cleared either way.
     */
    open fun unregisterReceiver() {
        val receiver = primary as SystemEventReceiver?
                ?: return
        try {
            (secondary as c0_2).l.unregisterReceiver(receiver)
        } catch (ignored: IllegalArgumentException) {
        }
        primary = null
    }

    open fun registerReceiver() {
        unregisterReceiver()
        val filter = createIntentFilter()
        // With an empty filter nothing is registered, and any earlier receiver has already been
        // removed by the call above.
        if (filter.countActions() == 0) return
        // Because unregisterReceiver just cleared primary, every call that reaches this point
        // creates a new SystemEventReceiver.
        if (primary as SystemEventReceiver? == null) {
            primary = SystemEventReceiver(this, 2)
        }
        (secondary as c0_2).l.registerReceiver(
            primary as SystemEventReceiver,
            filter
        )
    }

    abstract fun getPositions(i: Int): IntArray?
    abstract fun buildSizes(i: Int): IntArray?
    open fun getInt(key: String): Int {
        // The lookup default is 0, and a null from readInt also yields 0.
        return (secondary as ValueReader).readInt(
            lookup(
                key,
                0
            )
        ) ?: 0
    }

    /**
     * defaultValue serves both as the lookup default and as the fallback when readBoolean returns
     * null.
     */
    open fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return (secondary as ValueReader).readBoolean(
            lookup(
                key,
                defaultValue
            ), null
        )
            ?: defaultValue
    }

    open fun getString(key: String): String? {
        return (secondary as ValueReader).readString(
            lookup(
                key,
                null
            )
        )
    }

    /**
     * Only distinct non-negative values are accepted. For example, (2, 5) writes into the shared
     * array and returns it, while (3, 3) returns null and leaves the array unchanged. Each call
     * returns the same array, so a later call overwrites an earlier result.
     */
    open fun setPair(a: Int, b: Int): IntArray? {
        return if (a >= 0 && b >= 0 && a != b) {
            ((secondary as IntArray).apply {
                this[0] = a
                this[1] = b
            })
        } else null
    }

    /**
     * containsKey separates an absent key from a present one. A null key throws, because
     * ConcurrentHashMap does not allow null keys.
     */
    open fun lookup(key: Any?, defaultValue: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val params = primary as ConcurrentHashMap<Any?, Any?>
        return if (params.containsKey(key)) params[key] else defaultValue
    }

    abstract suspend fun loadAsync(): Any?

    override fun onAdRevenuePaid(maxAd: MaxAd) {
        (primary as UnifiedAdCallback).onAdRevenueReceived(
            io.sentry.config.a_2.a(
                secondary as String?,
                maxAd
            )
        )
    }

    /**
     * Throws when primary is null, so a value must be stored in primary before this is called.
     */
    open fun getText(): String {
        return primary as String?
            ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
    }

    /**
     * Holds a Context, map, callback, String, receiver or another value, depending on the
     * constructor and on later calls.
     */
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    abstract fun applyResponse(
        response: DTBAdResponse,
        params: HashMap<*, *>
    )

    abstract val count: Int

    abstract fun reset()

    /**
     * When secondary is a non-empty String, it is sent as the us_privacy custom target. The load
     * result goes to a CallbackRelay built from this adapter with code 25.
     */
    open fun loadBannerAd(adSize: DTBAdSize) {
        val request: DTBAdLoader = DTBAdRequest(DTBAdNetworkInfo(DTBAdNetwork.CUSTOM_MEDIATION)).apply {
            setSizes(adSize)
            if (!TextUtils.isEmpty(secondary as String?)) {
                putCustomTarget("us_privacy", secondary as String?)
            }
        }
        request.loadAd(CallbackRelay(this, 25))
    }

    /**
     * Only g4.a_2 items are wrapped. The o0_2 cache in secondary is created on first use, so each
     * item gets one s_2 wrapper built with the Context in primary, and later calls reuse that
     * wrapper.
     */
    open fun wrapMenuItem(item: MenuItem): MenuItem {
        if (item !is g4.a_2) {
            return item
        }
        val key = item
        if (secondary as o0_2? == null) {
            secondary = o0_2(0)
        }
        val map = secondary as o0_2
        var value = map.get(key) as MenuItem?
        if (value == null) {
            value = s_2(primary as Context, key)
            map.put(key, value)
        }
        return value
    }
}
