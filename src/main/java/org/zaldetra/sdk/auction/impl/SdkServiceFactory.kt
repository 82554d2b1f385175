/*
 * Resolves an integer key to one object: shared SDK singletons, JSON parsers, an HTTP client,
 * named loggers, string serializers, or an SSL socket factory paired with its trust manager.
 * Nothing is cached here, so each invoke re-reads the singletons and reruns any construction,
 * including the key store load for key 21. Keys 15, 22 and 23 only touch a header holder and yield
 * null, while key 16 and unknown keys yield Unit.
 */
package org.zaldetra.sdk.auction.impl

import app.bootstrap.AppContext
import callbacks.CallbackOwner
import codec.StringCodec
import dns.TlsSecurity
import headers.HeaderMap
import headers.TcpHeaderProvider
import app.logging.LogConfig
import app.logging.LogLevel
import app.logging.Logger2
import org.zaldetra.sdk.databinders.session.SessionTrackerImpl
import org.zaldetra.sdk.regulation.impl.ConsentImpl
import org.zaldetra.sdk.stats.impl.StatisticsCollectorImpl
import org.zaldetra.sdk.utils.json.JsonParsers
import org.zaldetra.sdk.utils.networking.impl.httpClient
import org.zaldetra.yandex.impl.StopReason
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import tcpheaders.TcpHeaderSetA
import tcpheaders.TcpHeaderSetB
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

class SdkServiceFactory(
    val key: Int,
) : () -> Any? {

    // Always produces the Unit branch.
    constructor(@Suppress("UNUSED_PARAMETER") owner: CallbackOwner) : this(16)

    /**
     * The result is untyped, so each caller must know which type its key produces and cast it.
     */
    override fun invoke(): Any? {
        return when (key) {
            0 -> AuctionImpl.instance
            1 -> priceAuctionResolver()
            2 -> SessionTrackerImpl.instance
            3 -> ConsentImpl.instance
            4 -> StatisticsCollectorImpl.instance
            5 -> StatisticsCollectorImpl.storage
            6 -> StatisticsCollectorImpl.reporter
            7 -> JsonParsers.json
            8 -> JsonParsers.mapper
            9 -> JsonParsers.lenient
            10 -> JsonParsers.strict
            11 -> JsonParsers.parser
            12 -> httpClient()
            13 -> StopReason()
            14 -> HeaderMap(LinkedHashMap())
            15 -> {
                // Evaluating the holder runs any initialization it triggers; the value is
                // discarded and the branch returns null.
                TcpHeaderProvider.holder
                null
            }

            16 -> Unit
            17 -> true
            // Logger keys read the shared Logger2.config on every call.
            18 -> Logger2(Logger2.config, "AdManager")
            19 -> Logger2(Logger2.config, "SystemDnsResolver")
            20 -> Logger2(Logger2.config, "VPTSocketFactory")
            // Builds an SSL socket factory from the bundled client key store.
            21 -> try {
                val keyStoreCodec = StringCodec.Android
                val keyStore = KeyStore.getInstance(keyStoreCodec.decode("26BIvrPDBW2uvf3fwJMrEzIqCE3fq8WUOQaTVM1hSkQ="))
                val keyStorePassword = keyStoreCodec.decode("a08O3JsiS5EeY2B5R0sdqFhFlO+CgwXdJEOWAGgRiN4=").toCharArray()
                // use closes the raw resource stream even when load throws on a bad password or
                // corrupt data.
                AppContext.app.resources.openRawResource(2131886085).use { stream ->
                    keyStore.load(stream, keyStorePassword)
                }
                val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                // The same password unlocks the store and its private keys; the key managers must
                // be initialized before SSLContext.init reads them.
                keyManagerFactory.init(keyStore, keyStorePassword)
                val sslContext = SSLContext.getInstance("TLS")
                val trustManager = TlsSecurity.defaultTrustManager()
                sslContext.init(keyManagerFactory.keyManagers, arrayOf<TrustManager>(trustManager), null)
                // The trust manager is returned too, so callers get the same instance the context
                // was built with.
                Pair(sslContext.socketFactory, trustManager)
            } catch (e: Exception) {
                // bcProvider.value must be a Logger2, or this cast throws ClassCastException,
                // which replaces the original exception.
                val logger = TlsSecurity.bcProvider.value as Logger2
                val tag = logger.tag
                val level = LogLevel.Error
                // Logs only when the minimum severity orders at or before Error; for example, with
                // minSeverity Error, compareTo returns 0 and the message is written.
                if ((logger.config as LogConfig).minSeverity.compareTo(level) <= 0) {
                    logger.log(level, tag, "Exception occurred while applying SSL socket factory.", e)
                }
                throw e
            }

            22 -> {
                TcpHeaderSetA.holder
                null
            }

            23 -> {
                TcpHeaderSetB.holder
                null
            }

            // Keys 24 to 26 all produce a serializer for a set of strings.
            24 -> SetSerializer(String.serializer())
            25 -> SetSerializer(String.serializer())
            26 -> SetSerializer(String.serializer())
            27 -> MapSerializer(String.serializer(), Boolean.serializer())
            28 -> Logger2(Logger2.config, "InitManager")
            else -> {
                // The first commit reads ui.declinedKey here (app.ui2.declinedKey, whose
                // PermissionUiKt.kt is still pending) only to load its file.
                Unit
            }
        }
    }
}
