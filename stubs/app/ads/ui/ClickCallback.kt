// Stands in for the Appodeal SDK's renamed native-ad click callback (app.ads.ui.ClickCallback,
// kind 5): a processed click is counted on its ad.
package app.ads.ui

import com.appodeal.ads.l0_2

class ClickCallback(@JvmField val click: l0_2, @JvmField val kind: Int) : () -> Unit {
    @JvmField
    var clicks = 0

    override fun invoke() {
        clicks++
    }
}
