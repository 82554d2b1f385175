// Stand-in for the Appodeal LevelPlay adapter's start state under its renamed name (not served):
// the listeners waiting for the start.
package com.appodeal.ads.adapters.level_play

import kotlinx.coroutines.flow.MutableStateFlow

class c_2 {
    @JvmField val a = MutableStateFlow<List<d_2>>(emptyList())
}
