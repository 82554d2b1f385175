// Stand-in for the Appodeal SDK's service holder under its renamed name (not served): the revenue
// service, made on first use.
package com.appodeal.ads.services

object j {
    @JvmField
    val a: Lazy<Any> = lazy { i_2() }
}
