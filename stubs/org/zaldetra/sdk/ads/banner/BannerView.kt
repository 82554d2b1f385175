// The StartIo adapter's banner view under the renamed name org.zaldetra.sdk.ads.banner.BannerView:
// f shows the loaded banner source (no network here: the view keeps it).
package org.zaldetra.sdk.ads.banner

import org.zaldetra.sdk.adapter.AdSource

class BannerView {
    @JvmField
    var source: AdSource.Banner? = null

    companion object {
        @JvmStatic
        fun f(view: BannerView, banner: AdSource.Banner): Any? {
            view.source = banner
            return Unit
        }
    }
}
