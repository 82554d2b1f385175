// Stands in for the Appodeal SDK's renamed sessions interactor (not served): its config (a; f the
// most sessions it keeps), the sessions repository (e), the sessions' info (j) and f() the current one.
package com.appodeal.ads.utils.session

import containers.AppContainer
import kotlinx.coroutines.flow.MutableStateFlow

class j(@JvmField val a: Config, @JvmField val e: AppContainer) {
    @JvmField
    val j = MutableStateFlow<d_2?>(null)

    fun f(): d_2? = j.value

    class Config(@JvmField val f: Lazy<Int>)
}
