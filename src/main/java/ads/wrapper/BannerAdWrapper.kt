/*
 * Base class for banner wrappers: subclasses supply the View that shows the ad, and loading,
 * expiry and reload come from AbstractAdWrapper. Because it is an ActivityLifecycleHandler,
 * getAdType reports it as Banner and a click rotates banner vendors.
 */
package ads.wrapper

import android.app.Activity
import android.view.View
import ads.dto.Position
import ads.show.ActivityLifecycleHandler
import ads.sync.AdBlockPosition
import app.util.types.NotImplementedError
import kotlinx.coroutines.CoroutineScope

/**
 * Wrapper for a banner Ad with a single ad unit id and ad vendor.
 */
abstract class BannerAdWrapper(
    scope: CoroutineScope,
    vendor: String, adUnitId: String, price: Int,
    position: Position,
    eventListener: AdBlockPosition?
) : AbstractAdWrapper(scope, vendor, adUnitId, price, eventListener), ActivityLifecycleHandler {

    abstract val view: View

    override fun resume() {
    }

    fun showBanner(activity: Activity) {
        NotImplementedError("showBanner is not implemented, please implement it.")
    }

}
