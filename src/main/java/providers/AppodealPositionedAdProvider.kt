/*
 * Exposes the Appodeal banner through BannerAdWrapper. Each read of view asks the SDK for its
 * banner view. Loading runs on the main thread, reads view once and then reports a load with an
 * empty message straight away. attach shows the banner for the activity, while release and pause
 * do nothing.
 */
package providers

import ads.dto.Position
import ads.sync.AdBlockPosition
import ads.wrapper.BannerAdWrapper
import android.app.Activity
import android.content.Context
import android.view.View
import app.logging.Logger2
import com.appodeal.ads.Appodeal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Appodeal banner at its position: the SDK's banner view, shown for the activity that
 * AdViewAttacher attaches it to.
 */
class AppodealPositionedAdProvider(
    private val context: Context,
    scope: CoroutineScope,
    vendor: String,
    placementId: String,
    price: Int,
    position: Position,
    repository: AdBlockPosition?,
) : BannerAdWrapper(scope, vendor, placementId, price, position, repository) {

    companion object {
        val logger = Logger2(Logger2.config, "AppodealBanner")
    }

    override val logger: Logger2
        get() = AppodealPositionedAdProvider.logger

    override val view: View
        get() = Appodeal.getBannerView(context)

    override suspend fun loadAdInternal() = withContext(Dispatchers.Main) {
        view
        onAdLoaded("")
    }

    override fun release() = Unit

    override fun attach(activity: Activity) {
        // A refused show is reported as a load error with false as its second argument.
        if (!Appodeal.show(activity, Appodeal.BANNER_VIEW)) onAdLoadError("Banner not shown", false)
    }

    override fun pause() = Unit
}
