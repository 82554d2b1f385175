// Stands in for an ad SDK's request callback under the renamed name fo.d_2.
package fo

interface d_2 {
    fun l(trackedRequest: Any?)
    fun onSuccess(trackedRequest: Any?)
}
