package dns

import bt.k0_2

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
    val bcProvider = lazy(org.zaldetra.sdk.auction.impl.a_2(20))

    val trustManagerPair = lazy(org.zaldetra.sdk.auction.impl.a_2(21))

    init {
        try {
            // Any provider already named "BC" is removed first, so the one added next is the only
            // one; addProvider places it last in priority order.
            Security.removeProvider("BC")
            Security.addProvider(BouncyCastleProvider())

            // Logs every installed provider, BouncyCastle included.
            Security.getProviders().forEach { provider ->
                val log = bcProvider.value as ia.i_2
                val message = "Found default security provider:$provider"
                val severity = ia.m_2.Info
                if ((log.c as ia.j).a() <= severity) {
                    log.K0(severity, log.Q0(), message, null)
                }
            }
        } catch (e: Exception) {
            val log = bcProvider.value as ia.i_2
            val severity = ia.m_2.Error
            if ((log.c as ia.j).a() <= severity) {
                log.K0(severity, log.Q0(), "Error adding BC provider.", e)
            }
            // Rethrown, so the object fails to initialise and later access fails too.
            throw e
        }
    }

    fun k0_2.applySocketFactory() {
        val (socketFactory, trustManager) = trustManagerPair.value as Pair<SSLSocketFactory, X509TrustManager>
        // D is cleared only when the socket factory or trust manager differs from the stored one,
        // before the new values are stored.
        if (socketFactory != q || trustManager != r) {
            D = null
        }
        q = socketFactory
        val eCertificateChainCleaner = mt.d_2.a.a(trustManager)
        w = eCertificateChainCleaner
        r = trustManager
    }

    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class)
    fun defaultTrustManager(): X509TrustManager {
        try {
            val trustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm()
            )
            // A null KeyStore makes the factory use the platform's default trust anchors.
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers
            // Exactly one X509TrustManager is expected; anything else fails with
            // IllegalStateException, which is logged and rethrown below.
            check(trustManagers.size == 1 && trustManagers[0] is X509TrustManager) {
                "Unexpected default trust managers:" + trustManagers.contentToString()
            }
            return trustManagers[0] as X509TrustManager
        } catch (e: Exception) {
            val log = bcProvider.value as ia.i_2
            val severity = ia.m_2.Error
            if ((log.c as ia.j).a() <= severity) {
                log.K0(severity, log.Q0(), "Exception happened while getting default trust manager.", e)
            }
            throw e
        }
    }
}
