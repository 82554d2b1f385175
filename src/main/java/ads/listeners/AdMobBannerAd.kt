package ads.listeners

import ads.dto.Position
import ads.sync.AdBlockPosition
import ads.wrapper.BannerAdWrapper
import android.content.Context
import android.view.ViewGroup
import app.logging.Logger2
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdMobBannerAd(
	val context: Context,
	scope: CoroutineScope,
	vendor: String,
	adUnitId: String,
	index: Int,
	position: Position,
	blocker: AdBlockPosition?,
) : BannerAdWrapper(scope, vendor, adUnitId, index, position, blocker) {

	companion object {
		val adSizeLock = Any()
		val logger = Logger2(Logger2.config, "AdMobBannerAd")
		var cachedAdSize: AdSize? = null
	}

	/**
	 * Built on the first read of view. listener and analytics are declared below, so view must not be
	 * read before those initializers run, or adListener and onPaidEventListener would be set to null.
	 */
	private val adViewLazy = lazy {
		AdView(context).apply {
			this.adUnitId = adUnitId
			adListener = listener
			setOnPaidEventListener(analytics)
		}
	}

	val listener = AdListenerAdapter(
		owner = this,
		variant = 0
	)

	/** The paid events go to the ad events through the first commit's MultiCallback (onPaidEvent), as the interstitial's do. */
	val analytics: OnPaidEventListener = MultiCallback(this, logger, adUnitId, 0)

	override val view: AdView
		get() = adViewLazy.value

	override val logger: Logger2
		get() {
			return AdMobBannerAd.logger
		}

	override fun pause() {
		view.pause()
	}

	override fun release() {
		// Detached from its parent before destroy, so no layout keeps holding the destroyed view.
		val parent = view.parent as? ViewGroup
		parent?.removeView(view)
		view.removeAllViews()
		view.destroy()
	}

	override fun resume() {
		view.resume()
	}

	/** An AdMob banner needs no activity: AdViewAttacher places its view. */
	override fun attach(activity: android.app.Activity) = Unit

	override suspend fun loadAdInternal() {
		// Main.immediate skips the dispatch when already on the main thread. The AdView is sized
		// and loaded there.
		withContext(Dispatchers.Main.immediate) {
			AdSizeLoader(this@AdMobBannerAd).load()
		}
	}
}
