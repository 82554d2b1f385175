// An IAB ad event of the Appodeal SDK's IAB adapter under its renamed name (not in the first
// commit): the URL that the event concerns.
package com.appodeal.ads.adapters.iab.utils

class a_2(@JvmField val url: String?)
