/*
 * Gives the banner's AdView an anchored adaptive size for the current orientation if it has none,
 * then starts a load with a default AdRequest.
 */
package ads.listeners

import android.view.WindowManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize

internal class AdSizeLoader(private val banner: AdMobBannerAd) {
	suspend fun load() {
		val adView = banner.view

		if (adView.adSize == null) {
			val context = adView.context.applicationContext
			// Double-checked: the unlocked read skips the lock once a size is cached, and the
			// re-read inside adSizeLock keeps concurrent callers from computing it twice; every
			// banner reuses the one size in the companion.
			val adSize = AdMobBannerAd.cachedAdSize ?: synchronized(AdMobBannerAd.adSizeLock) {
				AdMobBannerAd.cachedAdSize ?: run {
					val size = getAdSize(context)
					AdMobBannerAd.cachedAdSize = size
					size
				}
			}
			adView.adSize = adSize
		}

		val request = AdRequest.Builder().build()
		adView.loadAd(request)
	}

	private fun getAdSize(context: android.content.Context): AdSize {
		val windowManager = context.getSystemService(android.content.Context.WINDOW_SERVICE) as WindowManager
		val display = windowManager.defaultDisplay
		val outMetrics = android.util.DisplayMetrics()
		display.getMetrics(outMetrics)

		val widthPixels = outMetrics.widthPixels
		val density = outMetrics.density
		// Converts pixels to dp and truncates: 1080 px at density 2.75 gives 392.
		val adWidth = (widthPixels / density).toInt()
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
	}
}
