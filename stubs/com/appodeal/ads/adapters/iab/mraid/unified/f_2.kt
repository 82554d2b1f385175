// Stands in for the Appodeal IAB adapter's MRAID ad listener under its renamed name: c is the
// unified callback that it reports to.
package com.appodeal.ads.adapters.iab.mraid.unified

class f_2(@JvmField val c: Any?)
