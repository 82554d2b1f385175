// Stands in for the Appodeal SDK's renamed purchase tracker (com.appodeal.ads.e0_2, not served):
// its price parser and the tracking of a purchase, which here goes to the platform log.
package com.appodeal.ads

import android.content.Context
import android.util.Log
import com.appodeal.ads.modules.common.internal.domain.ParsePriceUseCase

object e0_2 {
    @JvmField
    val l: Lazy<ParsePriceUseCase> = lazy { ParsePriceUseCase() }

    @JvmStatic
    fun c(context: Context, price: Double, currency: String) {
        Log.i("Appodeal", "In-app purchase: $price $currency")
    }
}
