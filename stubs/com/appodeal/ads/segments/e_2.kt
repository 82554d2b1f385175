// Stands in for the Appodeal SDK's placement under its renamed name (not served): its id a_5.
package com.appodeal.ads.segments

class e_2(@JvmField val a_5: Int)
