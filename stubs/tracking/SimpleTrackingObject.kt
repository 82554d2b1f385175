// Stands in for BidMachine's renamed plain tracking object (not served): an id with no event
// configuration of its own, so its events go by the tracker's.
package tracking

import java.util.UUID
import network.bidmachine.EventConfig

class SimpleTrackingObject(val id: UUID) : TrackingObject {
    override fun getEventConfiguration(): EventConfig? = null
}
