package exceptions

import ads.util.ApiError
import java.io.IOException

/**
 * The backend answered with an error in the [ApiError] shape (RetryInterceptor parses it). An
 * IOException, so that OkHttp hands it to the caller of the request unchanged.
 */
class ApiException(val error: ApiError) : IOException(error.message)
