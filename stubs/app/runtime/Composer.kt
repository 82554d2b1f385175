// Compose UI's pointer input dispatch state under the renamed name app.runtime.Composer: the scope
// tracker, the owner the events go to and the input scopes that a nested dispatch puts aside.
package app.runtime

import app.runtime.tracking.TrackingScope

class Composer {
    @JvmField
    val scopeTracker = Tracker()

    @JvmField
    var owner: Owner? = null

    @JvmField
    var inputEventScope: Any? = null

    @JvmField
    var intermediateKeyInput: Any? = null

    class Tracker {
        @JvmField
        var currentScope: TrackingScope? = null

        @JvmField
        var interceptOutOfBoundsChildEvents = false
    }
}
