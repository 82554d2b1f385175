// Stands in for the Amazon Publisher Services SDK's AdError (not served): a code and a message.
package com.amazon.device.ads

class AdError(val code: Int, val message: String)
