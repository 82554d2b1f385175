// Stands in for the Appodeal SDK's native ad media assets (not served).
package com.appodeal.ads

class MediaAssets(var icon: Any? = null) {
    var mainImage: Any? = null
    var video: Any? = null
}
