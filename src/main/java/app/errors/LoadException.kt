/*
 * Exception carrying an ErrorType and its message; mapToErrorCode translates the type to an
 * ErrorCode, sending HTTP_NOT_FOUND to NO_AD_FOUND and any unlisted type to INTERNAL.
 */
package app.errors

class LoadException(
    val type: ErrorType,
    val errorDesc: String
) : Exception(errorDesc) {
    
    fun mapToErrorCode(): ErrorCode {
        return when (type) {
            ErrorType.INTERNET_UNAVAILABLE -> ErrorCode.INTERNET_UNAVAILABLE
            ErrorType.HTTP_NOT_FOUND -> ErrorCode.NO_AD_FOUND
            ErrorType.INVALID_RESPONSE -> ErrorCode.INVALID_RESPONSE
            ErrorType.NETWORK_FAILURE -> ErrorCode.NETWORK_FAILURE
            else -> ErrorCode.INTERNAL
        }
    }
}
