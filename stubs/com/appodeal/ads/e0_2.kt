// Stand-in for the Appodeal SDK's service holder under its renamed name (not served): the
// debug/revenue service, made on first use, the app's revenue callbacks (e, none until set), the
// cached ad (c, none here), its price parser (l) and the tracking of an in-app purchase (c), which
// here goes to the platform log.
package com.appodeal.ads

import android.content.Context
import android.util.Log
import com.appodeal.ads.modules.common.internal.domain.ParsePriceUseCase

object e0_2 {
    @JvmField
    val d: Lazy<Any> = lazy { y3_2() }

    @JvmField
    var e: com.appodeal.ads.revenue.AdRevenueCallbacks? = null

    @JvmField
    var c: Any? = null

    @JvmField
    val l: Lazy<ParsePriceUseCase> = lazy { ParsePriceUseCase() }

    @JvmStatic
    fun c(context: Context, price: Double, currency: String) {
        Log.i("Appodeal", "In-app purchase: $price $currency")
    }
}
