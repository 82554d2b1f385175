/*
 * Checks that each ConsentManager2.requestConsent call adds one to consentAskedTimes in the ads
 * preferences DataStore. The default locale is set to en-US for the test and restored afterwards.
 * The count is read first, the request is made twice, and the store is then polled until the count
 * has risen by two.
 */
package com.appodeal.ads.analytics.breadcrumbs

import ads.consent.ConsentManager2
import ads.consent.ConsentPrefs
import ads.preferences.AdPreferences
import android.app.Activity
import androidx.datastore.core.DataStore
import app.di.TestContainer
import dicontext.AppKoinContext
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ConsentAskCountTest {
    /**
     * Locale.setDefault is JVM-wide, so the starting default is kept here and put back in reset.
     */
    private val locale = Locale.getDefault()

    @After
    fun reset() {
        Locale.setDefault(locale)
        ConsentPrefs.clearPrefs()
        TestContainer.release()
    }

    @Test
    fun everyConsentRequestCountsOneMoreAsk() {
        // Outside the EU no form shows, so each request ends at once; the count goes up in the background.
        Locale.setDefault(Locale("en", "US"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        @Suppress("UNCHECKED_CAST")
        val storage = AppKoinContext.koin!!.scopeRegistry.rootScope.get(DataStore::class, ads.manager.AdsModule.ADS_PREFERENCES) as DataStore<AdPreferences>
        // The count need not start at zero, so the test compares against this reading rather than
        // against 0.
        val before = runBlocking { storage.data.first().consentAskedTimes }
        val manager = ConsentManager2(activity, true, storage as datastore.AppodealProviderService)
        repeat(2) {
            manager.requestConsent(activity, false, "", false) {}
            ShadowLooper.idleMainLooper()
        }
        val deadline = System.currentTimeMillis() + 15_000
        // The increments land in the background, so the store is re-read every 50 ms for up to 15
        // seconds.
        while (runBlocking { storage.data.first().consentAskedTimes } < before + 2 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(before + 2, runBlocking { storage.data.first().consentAskedTimes })
    }
}
