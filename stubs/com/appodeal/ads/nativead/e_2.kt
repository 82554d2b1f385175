// Stands in for the Appodeal SDK's renamed native ad layout constants (not served): a the margin,
// in pixels, around the ad's click overlay (none).
package com.appodeal.ads.nativead

object e_2 {
    const val a = 0
}
