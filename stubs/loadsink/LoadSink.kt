// Stands in for an ad SDK's renamed load listener (loadsink.LoadSink): a load's success or failure.
package loadsink

import ad.display.AdLoadRequest

interface LoadSink {
    fun onSuccess(result: Any?)

    fun onError(request: AdLoadRequest)
}
