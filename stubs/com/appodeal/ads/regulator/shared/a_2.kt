// Stands in for the Appodeal SDK's renamed shared regulator (not served): the source it regulates
// and its kind.
package com.appodeal.ads.regulator.shared

class a_2(@JvmField val source: b_2, @JvmField val kind: Int)
