// Stand-in for a renamed Appodeal SDK class (not served): the regulator's "consent failed" result.
package com.appodeal.ads.regulator

class c_2(@JvmField val error: Throwable)
