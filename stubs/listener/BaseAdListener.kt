// Stands in for the Appodeal AppLovin MAX adapter's renamed base listener (not served): the
// callback and ad unit that a listener reports for.
package listener

import com.appodeal.ads.unified.UnifiedViewAdCallback

open class BaseAdListener(val baseCallback: UnifiedViewAdCallback, val baseAdUnitId: String)
