// Stand-in for a renamed Appodeal SDK class (not served): the thread-naming marker its tasks read.
package com.appodeal.ads

object g2_2 {
    @JvmField
    val a = "Apd"
}
