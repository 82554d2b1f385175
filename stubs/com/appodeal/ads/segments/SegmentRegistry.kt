// Stands in for the Appodeal SDK's segment registry (not served): the segment holders.
package com.appodeal.ads.segments

import com.appodeal.ads.AdSegmentHolder

object SegmentRegistry {
    @JvmField
    val segments: MutableList<AdSegmentHolder> = java.util.concurrent.CopyOnWriteArrayList()
}
