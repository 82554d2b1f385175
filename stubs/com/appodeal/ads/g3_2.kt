// Stand-in for the Appodeal SDK's network request under its renamed name (not served): its path.
package com.appodeal.ads

class g3_2(@JvmField val path: String = "")
