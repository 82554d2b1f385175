// Stands in for the Amazon Publisher Services SDK's bid response (not served): the bid's price
// point for its slot.
package com.amazon.device.ads

class DTBAdResponse(val slotUUID: String?, val pricePoint: String) {
    override fun toString() = "DTBAdResponse($slotUUID, $pricePoint)"
}
