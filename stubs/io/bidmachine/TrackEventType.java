// Stands in for BidMachine's TrackEventType (not served): actionValue the event's name in a tracking
// URL; the waterfall events name a pass's start and finish and an ad unit's outcome.
package io.bidmachine;

public enum TrackEventType {
    Impression("impression"), Click("click"), Close("close"),
    WaterfallLoadStart("waterfall_load_start"), WaterfallLoadFinish("waterfall_load_finish"),
    AdUnitLoadStart("ad_unit_load_start"), AdUnitLoadFinish("ad_unit_load_finish"),
    AdUnitWin("ad_unit_win"), AdUnitLoss("ad_unit_loss"), AdUnitCheapestDequeued("ad_unit_cheapest_dequeued");

    private final String actionValue;

    TrackEventType(final String actionValue) {
        this.actionValue = actionValue;
    }

    public String getActionValue() {
        return actionValue;
    }
}
