/*
 * Drives GamDynamicNetwork with an AdapterContract whose ads load or fail at once, depending on
 * price. A waterfall of four units is given, and a local HttpServer receives the pass's report at
 * /refresh. A banner load is refused, and the interstitial pass runs on Robolectric's main looper.
 * The test then checks which ads sharedAdCache keeps, the loader's flags and the posted body. The
 * server is stopped in finally, so a failed assertion does not leave the port bound.
 */
package network.bidmachine

import ads.adapters.AdapterContract
import android.content.Context
import android.os.Looper
import app.version.Version
import com.appodeal.ads.adapters.iab.utils.c_2
import com.explorestack.iab.mraid.b0_2
import com.explorestack.protobuf.UInt32Value
import com.sun.net.httpserver.HttpServer
import common.AdError
import io.bidmachine.AdsFormat
import io.bidmachine.protobuf.AdExtension
import io.bidmachine.protobuf.Waterfall
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import app.di.TestContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GamDynamicNetworkTest {
    @After
    fun tearDown() = TestContainer.release()

    /** An ad of the network that loads at once: it fails when its price is negative. */
    class PricedAd(format: AdsFormat, unit: Waterfall.Configuration.AdUnit) : NetworkAd(format, unit) {
        // Only a negative price fails (AdError code 3); in this waterfall that is u3 alone, so
        // three units load.
        override fun load(context: Context, handler: AdUnitResultHandler) {
            if (adUnit.price < 0) handler.reportLoadFailure(this, AdError(3, "no fill"))
            else handler.reportLoadSuccess(this, LoadResult(null, "ad ${adUnit.adUnitId}"))
        }
    }

    private val adapter = object : AdapterContract {
        // The ad request, settings and callback are ignored; only the format and unit reach the
        // ad.
        override fun createAd(adRequest: c_2, settings: NetworkSettings, adFormat: AdsFormat, adUnit: Waterfall.Configuration.AdUnit, callback: b0_2) =
            PricedAd(adFormat, adUnit)

        override fun getVersion() = Version(1, 0, 0)

        override fun initialize(context: Context) {}

        override fun isAvailable(context: Context) = true
    }

    /**
     * sleepAfter is wrapped in a UInt32Value only when given, otherwise null is passed.
     */
    private fun unit(id: String, price: Double, sleepAfter: Int? = null) = Waterfall.Configuration.AdUnit(
        id, price, null, null, sleepAfter?.let { UInt32Value.newBuilder().setValue(it).build() }, "", emptyMap()
    )

    @Test
    fun waterfallKeepsTheBestPricedAdsOfItsFormatAndPostsItsPassToTheRefreshAddress() {
        // Capacity 1: offer drops a second body instead of blocking the server's thread.
        val bodies = ArrayBlockingQueue<ByteArray>(1)
        // Port 0 lets the system pick a free port, which is read back from server.address below.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/refresh") { exchange ->
            bodies.offer(exchange.requestBody.readBytes())
            // Status 204 with length -1 sends no response body.
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        server.start()
        try {
            val configuration = Waterfall.Configuration(
                listOf(unit("u1", 1.0), unit("u2", 3.0), unit("u3", -1.0, sleepAfter = 500), unit("u4", 2.0)),
                "interstitial", "w1", "http://127.0.0.1:${server.address.port}/refresh", null, 10_000, 2
            )
            val network = GamDynamicNetwork(
                RuntimeEnvironment.getApplication(), c_2("gam-test"),
                Waterfall.Context(AdExtension.EventConfiguration(emptyMap()), listOf(configuration)), adapter
            )
            // The waterfall lists only "interstitial", so a banner load is expected not to start.
            assertFalse(network.startLoad(AdsFormat.Banner, false))
            assertTrue(network.startLoad(AdsFormat.Interstitial, false))
            // Runs the main-looper tasks due within two seconds of fake time, so the pass ends
            // before the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

            // Two ads of the format are kept: the cheapest (u1) left the cache for u4 and was released.
            val kept = network.sharedAdCache.entries.map { it.adUnit.adUnitId }.sorted()
            // By price, u2 (3.0) and u4 (2.0) outrank u1 (1.0), and u3 failed.
            assertEquals(listOf("u2", "u4"), kept)
            val loader = network.adsByFormat[AdsFormat.Interstitial]!!
            assertFalse(loader.loading.get())
            assertEquals(0, loader.emptyWaterfallCount.get())

            // The post comes from another thread, so this waits up to 15 seconds of real time.
            val body = bodies.poll(15, TimeUnit.SECONDS)
            assertNotNull(body)
            // The pass's Result names its waterfall and each ad unit it tried.
            val text = String(body!!, Charsets.ISO_8859_1)
            assertTrue(listOf("w1", "u1", "u2", "u3", "u4").all { it in text })
        } finally {
            server.stop(0)
        }
    }
}
