package neterror

import ads.util.ApiErrorCode
import exceptions.ApiException

/** Maps an exception of the init or an API call to the [NetError] that the splash shows. */
object NetErrors {
    fun fromException(ex: Throwable, context: Any?): NetError = when (ex) {
        is NetError -> ex
        is ApiException -> NetError(ex.error.code, ex.error.message, ex)
        else -> NetError(ApiErrorCode.UNEXPECTED_ERROR.code, ex.message, ex)
    }
}
