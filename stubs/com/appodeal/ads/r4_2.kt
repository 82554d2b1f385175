// Stand-in for the Appodeal SDK's view renderer under its renamed name (not served): its view and
// its pending renders.
package com.appodeal.ads

import java.lang.ref.WeakReference

class r4_2 {
    @JvmField var g: WeakReference<Any?> = WeakReference(null)
    @JvmField val p: MutableList<Any> = mutableListOf()
}
