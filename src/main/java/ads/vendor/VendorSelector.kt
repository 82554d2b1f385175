package ads.vendor

import ad.data.AdProvider2
import ads.dto.AdType as AdType2
import ads.preferences.AdPreferences
import ads.preferences.updateAsync
import ads.show.ActivityLauncher
import ads.show.LoadedState
import ads.show.Pausable
import ads.show.IdleState
import ads.wrapper.AbstractAdWrapper
import ads.wrapper.BannerAdWrapper
import ads.wrapper.InterstitialAdWrapper
import androidx.datastore.core.DataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.util.Collections

/**
 * VendorSelector manages advertising vendor selection and priority logic.
 * Provides methods to filter, rotate, and select vendors based on state and weights.
 */
class VendorSelector : KoinComponent {
    /**
     * Companion object holds the vendor selection helpers and the lazily
     * injected ad preferences store.
     */
    companion object {
        /**
         * Resolved from Koin on first access and only once, even across threads; a throwaway
         * VendorSelector instance serves only as the KoinComponent for the lookup.
         */
        val service: DataStore<AdPreferences> by VendorSelector().inject(
            named("ADS_PREFERENCES")
        )

        /**
         * Selects the best wrapper from the available ad wrappers based on state and vendor.
         * @param type The preferred vendor name
         * @param wrappers Available ad wrappers to select from
         * @return The selected Pausable ad wrapper or null if none available
         */
        fun <T : Pausable> selectVendor(type: String?, wrappers: List<T>): T? {
            // Filter wrappers by loaded state
            val loadedWrappers = wrappers.filter { (it as AbstractAdWrapper).stateView.value is LoadedState }

            // Try to find wrapper matching both vendor type and not pending load
            var filtered = loadedWrappers.filter { !(it as AbstractAdWrapper).pendingLoad.get() && it.vendor == type }

            // Fallback: find wrapper with matching vendor type regardless of pending state
            if (filtered.isEmpty()) {
                // This tier accepts a matching vendor even while it has a pending load.
                filtered = loadedWrappers.filter { (it as AbstractAdWrapper).vendor == type }
            }

            // Fallback: find any wrapper not pending load
            if (filtered.isEmpty()) {
                // This tier ignores the vendor and takes any loaded wrapper without a pending
                // load.
                filtered = loadedWrappers.filter { !(it as AbstractAdWrapper).pendingLoad.get() }
            }

            // Fallback: if no filter matched, keep all loaded wrappers
            val finalList = if (filtered.isEmpty()) loadedWrappers else filtered

            // Final fallback: find any IDLE state wrapper
            val selected = if (finalList.isEmpty()) {
                // Reached only when no wrapper is loaded, so this scans the full list rather than
                // the loaded subset.
                wrappers.filter { (it as AbstractAdWrapper).stateView.value == IdleState }
            } else {
                finalList
            }

            // Every element must be an AbstractAdWrapper or the casts throw. Tier priority: loaded
            // with matching vendor and no pending load, then loaded with matching vendor, then
            // loaded with no pending load, then any loaded, then any IDLE. Within a tier, list
            // order decides. Null when no tier matches.
            return selected.firstOrNull()
        }

        /**
         * Executes a weighted round-robin selection process for vendors based on specified ad format.
         * Stores the resulting vendor sequence for that format.
         *
         * @param vendors List of available third-party service providers
         * @param format The ad format type (Banner, Interstitial, Rewarded, or Rewarded Interstitial)
         */
        suspend fun runWeightedRound(vendors: List<AdProvider2>, format: AdType2) {
            // Skip processing if less than 2 vendors are available
            if (vendors.size < 2) {
                // With fewer than two vendors the stored sequence is left unchanged.
                return
            }

            // Collect the positive show weights configured for the given format
            val weightMap = LinkedHashMap<String, Int>()
            // Only positive weights are kept, so a vendor with zero or negative weight never
            // appears in the sequence. A repeated vendor name keeps the later weight.
            for (provider in vendors) {
                when (format) {
                    AdType2.BANNER -> if (provider.bannerShowWeight > 0) {
                        weightMap[provider.vendor.value] = provider.bannerShowWeight
                    }
                    AdType2.INTERSTITIAL -> if (provider.interstitialShowWeight > 0) {
                        weightMap[provider.vendor.value] = provider.interstitialShowWeight
                    }
                    AdType2.REWARDED,
                    AdType2.REWARDED_INTERSTITIAL -> if (provider.rewardedShowWeight > 0) {
                        weightMap[provider.vendor.value] = provider.rewardedShowWeight
                    }
                }
            }

            // Perform weighted round-robin selection
            val selectedVendors = mutableListOf<String>()
            // Passes repeat in vendor order, taking each vendor that has weight left and using up
            // one unit. Weights A=3, B=1, C=2 give A,B,C,A,C,A. The length is the sum of the
            // weights. If no weight is positive, the first check breaks out and an empty sequence
            // is stored.
            outer@ while (true) {
                // Try each vendor in the current selection order
                for (provider in vendors) {
                    val vendorName = provider.vendor.value
                    if (weightMap.containsKey(vendorName)) {
                        selectedVendors.add(vendorName)
                        // Decrement the vendor's weight in the working copy
                        weightMap[vendorName]?.let { currentWeight ->
                            if (currentWeight > 1) {
                                weightMap[vendorName] = currentWeight - 1
                            } else {
                                weightMap.remove(vendorName)
                            }
                        }
                    }
                    // Break out of outer loop if no weights remain
                    if (weightMap.isEmpty()) break@outer
                }
            }

            // Update vendor sequence based on selected format type
            when (format) {
                // REWARDED and REWARDED_INTERSTITIAL share one stored sequence. This call suspends
                // until the write is done.
                AdType2.BANNER -> service.updateData { preferences ->
                    preferences.copy(vendorShowSequenceBanner = selectedVendors)
                }
                AdType2.INTERSTITIAL -> service.updateData { preferences ->
                    preferences.copy(vendorShowSequenceInterstitial = selectedVendors)
                }
                AdType2.REWARDED,
                AdType2.REWARDED_INTERSTITIAL -> service.updateData { preferences ->
                    preferences.copy(vendorShowSequenceRewarded = selectedVendors)
                }
            }
        }

        /**
         * Retrieves the name of the first preferred vendor based on the wrapper type.
         *
         * @param wrapper The list of ad wrappers; the first one decides the ad type
         * @return The name of the first preferred vendor or null if the list is empty
         */
        fun getPreferredVendor(wrapper: List<Pausable>): String? {
            // Return null if no wrapper is provided
            if (wrapper.isEmpty()) return null
            // Get the first preferred vendor based on wrapper type
            return getVendorOrder(when(wrapper[0]) {
                is BannerAdWrapper -> AdType2.BANNER
                is ActivityLauncher -> AdType2.REWARDED
                is InterstitialAdWrapper -> AdType2.INTERSTITIAL
                else -> AdType2.REWARDED
            }).firstOrNull()
        }

        /**
         * Resolves and returns the order of vendor names associated with a specific advertising type.
         *
         * @param type The advertising type to resolve vendor order for
         * @return A list of vendor names corresponding to the specified advertising type
         */
        fun getVendorOrder(type: AdType2): List<String> {
            // Blocks the calling thread until the store gives its current value.
            val prefs = runBlocking(Dispatchers.IO) { service.data.first() }
            return when(type) {
                AdType2.BANNER -> prefs.vendorShowSequenceBanner
                AdType2.INTERSTITIAL -> prefs.vendorShowSequenceInterstitial
                // REWARDED_INTERSTITIAL reads the rewarded sequence, matching how runWeightedRound
                // stores it.
                AdType2.REWARDED,
                AdType2.REWARDED_INTERSTITIAL -> prefs.vendorShowSequenceRewarded
            }
        }

        /** A vendor whose ad failed to show goes to the back of the order, as after a show. */
        fun onShowFailed(format: AdType2, vendor: String) = rotateVendors(format, vendor)

        /**
         * Rotates the vendor list for a given ad type if the specified vendor is at the start of the list.
         * The list is rotated to the left by one position.
         *
         * @param format The advertising type (BANNER, INTERSTITIAL, REWARDED or REWARDED_INTERSTITIAL)
         * @param lastShownVendor The vendor name to check against the first element
         */
        fun rotateVendors(format: AdType2, lastShownVendor: String) {
            val list = getVendorOrder(format)
            // Rotates only when the shown vendor is at the head, so repeat calls for it, or calls
            // for any other vendor, leave the order as is. [A,B,C] with A becomes [B,C,A].
            if (list.isNotEmpty() && list[0] == lastShownVendor) {
                // Copied because the list read from preferences is read-only.
                val w = list.toMutableList()
                Collections.rotate(w, -1)
                when (format) {
                    AdType2.BANNER -> service.updateAsync { preferences ->
                        preferences.copy(vendorShowSequenceBanner = w)
                    }
                    AdType2.INTERSTITIAL -> service.updateAsync { preferences ->
                        preferences.copy(vendorShowSequenceInterstitial = w)
                    }
                    AdType2.REWARDED,
                    AdType2.REWARDED_INTERSTITIAL -> service.updateAsync { preferences ->
                        preferences.copy(vendorShowSequenceRewarded = w)
                    }
                }
            }
        }
    }
}
