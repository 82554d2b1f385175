/*
 * Checks VendorSelector: a weighted round builds each ad type's vendor order from provider
 * weights, and rotation moves only the vendor at the head, which happens in the background.
 * Selection picks the preferred vendor's loaded ad, then a loaded ad of any vendor, then an idle
 * one, and returns null when all ads are destroyed. Preferences are reset through
 * VendorSelector.service and the container is released after each test.
 */
package ads.vendor

import ad.data.AdProvider2
import ads.dto.AdType
import ads.listeners.AdMobInterstitialProvider
import ads.preferences.AdPreferences
import android.content.Context
import app.di.TestContainer
import encrypted.EncryptedString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VendorSelectorTest {

    @After
    fun stopContainer() = TestContainer.release()

    /**
     * Only the interstitial weight varies; the other weights are 0 and the other fields empty.
     */
    private fun provider(name: String, interstitialWeight: Int) =
        AdProvider2(0, EncryptedString(name), emptySet(), interstitialWeight, 0, 0, emptyList(), emptyMap())

    private fun interstitial(vendor: String, unit: String): AdMobInterstitialProvider {
        val context: Context = RuntimeEnvironment.getApplication()
        return AdMobInterstitialProvider(context, CoroutineScope(Dispatchers.Default), vendor, unit, 100, null)
    }

    /**
     * Polls for up to 10 seconds because rotation updates the order in the background, then
     * asserts, so a timeout shows the last order seen.
     */
    private fun awaitOrder(expected: List<String>) {
        val end = System.currentTimeMillis() + 10_000
        while (VendorSelector.getVendorOrder(AdType.INTERSTITIAL) != expected && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(expected, VendorSelector.getVendorOrder(AdType.INTERSTITIAL))
    }

    @Test
    fun weightedRoundSpreadsVendorsByWeightAndOnlyTheHeadRotates() = runBlocking {
        // Starts from default preferences, so the order holds only what this round writes.
        VendorSelector.service.updateData { AdPreferences() }
        VendorSelector.runWeightedRound(listOf(provider("A", 3), provider("B", 1), provider("C", 2), provider("D", 0)), AdType.INTERSTITIAL)
        // Traced: every vendor with weight 1 or more gives A, B, C; weight 2 or more gives A, C;
        // weight 3 gives A; D, with weight 0, never appears, and the length is the weight sum 6.
        assertEquals(listOf("A", "B", "C", "A", "C", "A"), VendorSelector.getVendorOrder(AdType.INTERSTITIAL))
        // With fewer than two vendors the order stays.
        VendorSelector.runWeightedRound(listOf(provider("B", 5)), AdType.INTERSTITIAL)
        // A run with B alone leaves the order untouched: A is still at the head.
        assertEquals("A", VendorSelector.service.data.first().vendorShowSequenceInterstitial.first())

        // B isn't at the head, so this call changes nothing; the next call moves the head A to the
        // end.
        VendorSelector.rotateVendors(AdType.INTERSTITIAL, "B")
        VendorSelector.rotateVendors(AdType.INTERSTITIAL, "A")
        awaitOrder(listOf("B", "C", "A", "C", "A", "A"))
    }

    @Test
    fun selectionPrefersALoadedAdOfThePreferredVendorThenAnyLoadedThenAnIdleOne() {
        val admob = interstitial("AD_MOB", "a")
        val appodeal = interstitial("APPODEAL", "b")
        val both = listOf(admob, appodeal)
        // Nothing loaded: the first idle ad.
        assertSame(admob, VendorSelector.selectVendor("APPODEAL", both))
        admob.onAdLoaded("")
        // The preferred vendor has nothing loaded: any loaded ad.
        assertSame(admob, VendorSelector.selectVendor("APPODEAL", both))
        appodeal.onAdLoaded("")
        assertSame(appodeal, VendorSelector.selectVendor("APPODEAL", both))
        // The preferred vendor's ad wins even with a reload pending; without a preferred match, a
        // loaded ad with no pending reload goes before list order.
        appodeal.pendingLoad.set(true)
        assertSame(appodeal, VendorSelector.selectVendor("APPODEAL", both))
        // With no ad of vendor OTHER, the loaded AdMob ad without a pending reload wins over
        // Appodeal's, even though Appodeal's comes first in the list.
        assertSame(admob, VendorSelector.selectVendor("OTHER", listOf(appodeal, admob)))
        admob.destroy2()
        appodeal.destroy2()
        // Once both ads are destroyed, none can be selected and the result is null.
        assertNull(VendorSelector.selectVendor("APPODEAL", both))
    }
}
