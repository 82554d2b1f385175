// Stand-in for a renamed Appodeal SDK class (not served): the regulator's "form loaded" result.
package com.appodeal.ads.regulator

class d_2(@JvmField val form: Any)
