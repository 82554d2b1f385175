/*
 * Holds ad-behaviour settings as a kotlinx.serialization data class, and every property has a
 * default, so decoding input that lacks a key yields that default instead of failing.
 */
package ads.dto

import android.annotation.SuppressLint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is fixed apart from this package path, and destroyInterstitialsWithReflection is
 * read and written under the short key destInterWithRef, and the traffic cap defaults to 2 * 1024
 * = 2048 MB.
 */
@Serializable
@SerialName("com.vv.ads.data.api.dto.AdsSettingsDTO")
@SuppressLint("UnsafeOptInUsageError")
data class AdsSettingsDTO(
    val cacheVersion: Int = 0,
    val secondsBetweenRewardedAdsShowAllowed: Int = 3,
    val secondsBetweenInterstitialAdsShowAllowed: Int = 20,
    val showAdOnStartApp: Boolean = true,
    val showAdOnStopVpn: Boolean = true,
    val sendAdsClickStatistics: Boolean = false,
    val delayToShowAdAtStartMs: Int = 2_000,
    val maxAllowedTrafficMbWithRewards: Int = 2 * 1024,
    val maxAllowedTimeMinutesWithRewards: Int = 120,
    val adsLoadTimeoutMs: Long = 3_500L,
    val singleAdLoadTimeoutMs: Long = 3_000L,
    val bannersLoadType: ExecutionMode = ExecutionMode.IN_PARALLEL,
    val interstitialLoadType: ExecutionMode = ExecutionMode.IN_PARALLEL,
    val timeRewardValueMinutes: Int = 20,
    val trafficRewardValueMb: Int = 250,
    @SerialName("destInterWithRef")
    val destroyInterstitialsWithReflection: Boolean = true,
    val showRewardedDialogAdConsent: Boolean = false,
    val goodVendors: String = "",
)
