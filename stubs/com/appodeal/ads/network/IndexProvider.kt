// Stands in for the Appodeal SDK's request index provider (not served): next gives the next index.
package com.appodeal.ads.network

class IndexProvider {
    private var index = 0

    @Synchronized
    fun next(): Int = index++
}
