// Stand-in for Amazon Publisher Services' async helper (the APS SDK is not served): its
// completion listener.
package com.amazon.aps.shared.util

class ApsAsyncUtil {
    fun interface ApsExecutionListener {
        fun onExecutionCompleted(result: ApsResult, placeholder: Any?)
    }
}
