/*
 * Checks the resolver callback against DnsResolver's shared cache. A host with cached addresses is
 * answered from them and its address is added to pendingHosts. A host cached with an empty list is
 * resolved again, and the new result replaces the empty entry.
 */
package dns

import app.di.TestContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class DnsCacheLookupTest {

    @After
    fun stop() {
        TestContainer.release()
    }

    @Test
    fun aCachedHostIsServedFromTheCacheAndAnEmptyEntryIsLookedUpAgain() {
        val pinned = InetAddress.getByAddress("backend.test", byteArrayOf(127, 0, 0, 7))
        // The shared collections are set up under the DnsResolver lock. pendingHosts is cleared
        // first so that the check below sees only this lookup.
        synchronized(DnsResolver) {
            DnsResolver.pendingHosts.clear()
            DnsResolver.hostAddressCache["backend.test"] = listOf(pinned)
            DnsResolver.hostAddressCache["localhost"] = emptyList()
        }
        assertEquals(listOf(pinned), DnsResolver.resolverCallback.lookup("backend.test"))
        // After the cached answer, the address's text form, not the host name, is in pendingHosts.
        assertTrue("127.0.0.7" in DnsResolver.pendingHosts)

        val fresh = DnsResolver.resolverCallback.lookup("localhost")
        assertTrue(fresh.isNotEmpty() && fresh.all { it.isLoopbackAddress })
        // The new lookup result is stored in the cache in place of the empty list.
        assertEquals(fresh, DnsResolver.hostAddressCache["localhost"])
    }
}
