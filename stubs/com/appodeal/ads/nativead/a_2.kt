// Stands in for the Appodeal SDK's native ad holder under its renamed name (not served): b the ad.
package com.appodeal.ads.nativead

import com.appodeal.ads.MediaAssets

class a_2(@JvmField val b: Ad) {
    class Ad(val mediaAssets: MediaAssets)
}
