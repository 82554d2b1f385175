// Stands in for the Appodeal SDK's renamed activity lifecycle dispatcher (not served): the
// callbacks that activity states go to.
package com.appodeal.ads.utils.session

import com.appodeal.ads.modules.common.internal.context.ActivityProvider

class b_2 {
    @JvmField
    val a: Lazy<MutableSet<ActivityProvider.LifecycleCallback>> = lazy { LinkedHashSet() }
}
