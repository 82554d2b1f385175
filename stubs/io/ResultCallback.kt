// Stands in for an ad SDK's rendering engine's result callback under the renamed name
// io.ResultCallback: what app/ads' PlayCallback implements.
package io

interface ResultCallback {
    fun onSuccess(result: Any?)
    fun onError(error: Throwable)
}
