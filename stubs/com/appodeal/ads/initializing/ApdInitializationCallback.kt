// Stand-in for the Appodeal SDK's initialization callback (not served): the list of errors, null
// when the start succeeded.
package com.appodeal.ads.initializing

fun interface ApdInitializationCallback {
    fun onInitializationFinished(errors: List<*>?)
}
