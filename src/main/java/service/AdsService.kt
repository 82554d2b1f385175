package service

import ad.data.AdProvider
import ads.show.ShowCase
import ads.wrapper.BannerAdWrapper
import android.app.Activity
import kotlinx.coroutines.flow.Flow
import java.util.UUID

/**
 * The ads facade that the app resolves from its container: AdsManager, or NoOpAdsManager when ads
 * are off.
 */
interface AdsService {
    fun getAdsFlow(): Flow<Boolean>
    fun showRewardedAd(activity: Activity, onDismiss: () -> Any?, onAdDismiss: () -> Any?)
    fun getInitFlow(): Flow<Boolean>
    /** The banner that the home screen hosts, selected again whenever a banner's state changes. */
    fun getBannerFlow(): Flow<BannerAdWrapper?>
    suspend fun initialize(targetGeoTag: String)
    fun isAnyAdReady(): Boolean
    fun isEnabled(): Boolean
    suspend fun requestConsent()
    suspend fun trackSession(uuid: UUID)
    /** Whether an ad's own full-screen activity is open: the placeholder ads here show in the app's. */
    fun isAdActivityOpened(): Boolean = false
    fun showAd(activity: Activity, showCase: ShowCase, callback: (() -> Unit)?)

    companion object {
        /** The ad networks that this app carries a provider for, matched by name with the server's. */
        val enabledAdProviders: List<AdProvider> = AdProvider.entries
    }
}
