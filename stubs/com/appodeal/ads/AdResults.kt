// Stands in for the Appodeal SDK's ad results (not served): why a show failed, and the
// impression-level data of a loaded ad.
package com.appodeal.ads

sealed class ShowError {
    sealed class NetworkShowError : ShowError() {
        class ErrorOnCallback(val message: String?, val code: Any?) : NetworkShowError()

        object ErrorDuringShow : NetworkShowError()
    }

    class SdkShowError(val message: String) : ShowError()
}

data class ImpressionLevelData(val adUnitId: String, val revenue: Double)
