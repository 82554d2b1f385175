// Stand-in for the Appodeal SDK's ad unit under its renamed name (not served): whether it expired.
package com.appodeal.ads

class x5_2(var expired: Boolean = false) {
    fun e(): Boolean = expired
}
