// Stands in for the Appodeal SDK's segment holder (not served): its state, which an SDK update
// marks invalidated.
package com.appodeal.ads

class AdSegmentHolder {
    @JvmField
    val state = State()

    class State {
        @JvmField
        var invalidated = false
    }
}
