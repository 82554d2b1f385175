// Stands in for an ad SDK's ad listener under the renamed name ho.h_2.
package ho

interface h_2 {
    fun onAdClicked()
    fun onAdExpired()
    fun onAdLoadFailed(error: po.a_2)
    fun onAdShowFailed(error: po.a_2)
    fun onAdShown()
}
