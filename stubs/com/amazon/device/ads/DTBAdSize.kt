// Stands in for the Amazon Publisher Services SDK's DTBAdSize (not served): a slot's size and uuid.
package com.amazon.device.ads

class DTBAdSize(val width: Int, val height: Int, val slotUUID: String?)
