package ads.core

import ads.show.AdState

/** A banner whose full-screen content (opened by a click) was closed. */
object ClosedState : AdState {
    override fun toString() = "Closed"
}
