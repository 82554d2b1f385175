// Stand-in for a renamed Appodeal SDK class (not served): the regulator's "consent form
// dismissed" result; a is the one instance.
package com.appodeal.ads.regulator

class a_2 private constructor() {
    companion object {
        @JvmField
        val a = a_2()
    }
}
