// Stands in for the Appodeal SDK's renamed session info (not served): the app times, the active
// session and the session times.
package com.appodeal.ads.utils.session

class d_2(@JvmField val a: Any?, @JvmField val b: c_2, @JvmField val c: List<*>)
