// Stands in for the Mintegral SDK's native ad loader (not served): its placement.
package com.mbridge.msdk.out

class MBNativeHandler(val placementId: String)
