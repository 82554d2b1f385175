package app.selfip

import app.di.TestContainer
import app.logging.Logger2
import app.net.HeaderInterceptor
import backend.BackendServer
import dns.ApiSuccess
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SelfIpTest {

    @After
    fun stop() = TestContainer.release()

    @Test
    fun selfIpAndGeoComeFromTheServicesTheSettingNames() = runBlocking {
        BackendServer.launch()
        // Both pings reach the replacement over loopback, which answers the caller's address.
        val self = SelfIpFetcher.fetchSelfIp(Logger2(Logger2.config, "test"))
        assertEquals("127.0.0.1", self.ip)
        assertNull(self.error)

        // The result of fetchGeoIp is cast to ApiSuccess, so any other result fails the test with
        // a cast error.
        val geo = (SelfIpFetcher.fetchGeoIp() as ApiSuccess<*>).value as GeoApiDto
        assertEquals("LO", geo.countryCode)
        HeaderInterceptor.setCityCountryCode(geo)
        assertEquals("LOOPBACK:LO", HeaderInterceptor.cityCountryCode)
    }
}
