// Stand-in for the Appodeal SDK's network-available notification under its renamed name (not
// served): tells the observer's listeners.
package com.appodeal.ads.network.state

class a_2(val observer: c_2, val completion: Any?) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? {
        observer.b.toList().forEach { it() }
        return Unit
    }
}
