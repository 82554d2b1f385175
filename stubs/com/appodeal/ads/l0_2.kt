// Stands in for the Appodeal SDK's native ad callback under its renamed name (not served): its ad object a.
package com.appodeal.ads

class l0_2(@JvmField val a: d5_2)
