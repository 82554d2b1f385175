// Stands in for the Appodeal SDK's location cache under the renamed name com.appodeal.ads.g0_2: i
// the LocationManager behind a weak reference.
package com.appodeal.ads

import java.lang.ref.Reference
import java.lang.ref.WeakReference

object g0_2 {
    @JvmField
    var i: Reference<*> = WeakReference<Any>(null)
}
