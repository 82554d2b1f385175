/*
 * Installs the Bouncy Castle provider when the object is first used and supplies TLS parts to
 * OkHttp. It provides a lazily created socket factory and trust manager pair for client builders,
 * and the platform's default X509 trust manager. Failures in either setup step are logged through
 * the lazily created bcProvider logger and then rethrown.
 */
package dns

import app.logging.LogLevel
import app.logging.Logger2
import okhttp3.OkHttpClient
import org.zaldetra.sdk.auction.impl.SdkServiceFactory

import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.Security

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import org.bouncycastle.jce.provider.BouncyCastleProvider

internal object TlsSecurity {
    val bcProvider = lazy(SdkServiceFactory(20))

    val trustManagerPair = lazy(SdkServiceFactory(21))

    /**
     * Removing "BC" first avoids a duplicate registration, and addProvider appends the new
     * instance at the lowest preference. A rethrow here fails initialization of the whole object,
     * so later accesses fail as well.
     */
    init {
        try {
            Security.removeProvider("BC")
            Security.addProvider(BouncyCastleProvider())

            Security.getProviders().forEach { provider ->
                val log = bcProvider.value as Logger2
                val message = "Found default security provider:$provider"
                val severity = LogLevel.Info
                if (log.config.minSeverity <= severity) {
                    log.log(severity, log.tag, message, null)
                }
            }
        } catch (e: Exception) {
            val log = bcProvider.value as Logger2
            val severity = LogLevel.Error
            if (log.config.minSeverity <= severity) {
                log.log(severity, log.tag, "Error adding BC provider.", e)
            }
            throw e
        }
    }

    fun OkHttpClient.Builder.applySocketFactory() {
        // The lazy value is cast to a pair and unpacked as socket factory first, then trust
        // manager.
        val (socketFactory, trustManager) = trustManagerPair.value as Pair<SSLSocketFactory, X509TrustManager>
        // OkHttp's sslSocketFactory: the route database is cleared only when the socket factory or
        // trust manager differs from the stored one, then both are stored with the certificate
        // chain cleaner of the trust manager.
        sslSocketFactory(socketFactory, trustManager)
    }

    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class)
    fun defaultTrustManager(): X509TrustManager {
        try {
            val trustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm()
            )
            // Passing a null KeyStore makes the factory use the platform's default trust store.
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers
            // Any result other than exactly one X509TrustManager raises IllegalStateException
            // listing the managers. The catch then logs it and rethrows it.
            check(trustManagers.size == 1 && trustManagers[0] is X509TrustManager) {
                "Unexpected default trust managers:" + trustManagers.contentToString()
            }
            return trustManagers[0] as X509TrustManager
        } catch (e: Exception) {
            val log = bcProvider.value as Logger2
            val severity = LogLevel.Error
            if (log.config.minSeverity <= severity) {
                log.log(severity, log.tag, "Exception happened while getting default trust manager.", e)
            }
            throw e
        }
    }
}
