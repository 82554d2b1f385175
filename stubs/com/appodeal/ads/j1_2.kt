// Stand-in for the Appodeal SDK's ad-object load callback under its renamed name (not served): the
// loader it reports to.
package com.appodeal.ads

class j1_2 {
    @JvmField var a: h_2? = null
}
