// A network's configuration in the Appodeal SDK's IAB adapter under its renamed name (not in the
// first commit): `b` the network's name, which keys its shared ad cache and names it in tracking.
package com.appodeal.ads.adapters.iab.utils

class c_2(@JvmField val b: String)
