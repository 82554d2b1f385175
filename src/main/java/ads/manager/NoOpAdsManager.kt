/*
 * Provides an AdsService that does nothing: its flows are empty, no ad is ever ready or enabled,
 * and showAd runs its callback right away so callers continue as if the ad were skipped.
 */
package ads.manager

import ads.show.ShowCase
import ads.wrapper.BannerAdWrapper
import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import service.AdsService
import java.util.UUID

object NoOpAdsManager : AdsService, DefaultLifecycleObserver {
    override fun getAdsFlow(): Flow<Boolean> = emptyFlow()
    /**
     * Neither callback runs here, unlike showAd below.
     */
    override fun showRewardedAd(activity: Activity, onDismiss: () -> Any?, onAdDismiss: () -> Any?) {}
    override fun getInitFlow(): Flow<Boolean> = emptyFlow()
    override fun getBannerFlow(): Flow<BannerAdWrapper?> = emptyFlow()
    override suspend fun initialize(targetGeoTag: String) {}
    override fun isAnyAdReady(): Boolean = false
    override fun isEnabled(): Boolean = false
    override suspend fun requestConsent() {}
    override suspend fun trackSession(uuid: UUID) {}
    override fun showAd(activity: Activity, showCase: ShowCase, callback: (() -> Unit)?) {
        callback?.invoke()
    }
}
