// Stands in for BidMachine's TrackEventType (not served): actionValue the event's name in a tracking URL.
package io.bidmachine

enum class TrackEventType(val actionValue: String) {
    Impression("impression"), Click("click"), Close("close")
}
