// Stands in for BidMachine's renamed tracking object type (not served): the event configuration of
// what is tracked, if it has one of its own.
package tracking

import network.bidmachine.EventConfig

interface TrackingObject {
    fun getEventConfiguration(): EventConfig?
}
