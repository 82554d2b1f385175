// Stand-in for the Appodeal SDK's native-ad loader under its renamed name (not served): its
// callbacks.
package com.appodeal.ads

class h0_2(@JvmField val e: NativeCallbacks?)
