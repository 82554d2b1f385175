// Stands in for the Appodeal SDK's state flags under the renamed name com.appodeal.ads.w0_2: e
// whether a full-screen ad is showing.
package com.appodeal.ads

import java.util.concurrent.atomic.AtomicBoolean

object w0_2 {
    @JvmField
    val e = AtomicBoolean(false)
}
