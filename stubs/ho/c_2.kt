// An ad SDK's view-ad callback under its renamed name ho.c_2 (not in the first commit): the
// events that a network's ad view reports.
package ho

interface c_2 {
    fun onAdClicked()

    fun onAdLoadFailed(error: po.a_2)

    fun onAdShown()
}
