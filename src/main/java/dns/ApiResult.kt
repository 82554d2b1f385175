package dns

/** The outcome of a request to an outside service: its [ApiSuccess.value] or the [ApiFailure.error]. */
sealed interface ApiResult<out T>

data class ApiSuccess<out T>(val value: T) : ApiResult<T>

data class ApiFailure(val error: Throwable) : ApiResult<Nothing>
