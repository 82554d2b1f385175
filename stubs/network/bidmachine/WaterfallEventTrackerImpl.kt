// Stands in for BidMachine's renamed waterfall event tracker (not served): the event configuration
// that a waterfall's events are tracked with.
package network.bidmachine

import tracking.EventTracker

class WaterfallEventTrackerImpl(override val eventConfiguration: EventConfig?) : WaterfallEventTracker, EventTracker
