/*
 * Wraps one value with a type tag: 0 for a Clock, 1 for the other constructor's argument.
 */
package dispatch

import org.zaldetra.sdk.auction.ext.a_2
import timing.Clock

class EventHolder private constructor(
    @JvmField val type: Int,
    @JvmField val data: Any,
) {
    constructor(clock: Clock) : this(0, clock)
    constructor(data: a_2) : this(1, data)
}
