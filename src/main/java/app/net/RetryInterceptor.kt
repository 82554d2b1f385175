/*
 * Wraps each call in an OkHttp interceptor that retries a timed-out or refused connection once and
 * turns other failures into mapped exceptions. Every exception thrown for a failed call, except
 * cancellation, is also emitted on NetworkErrorBus from AppContext.appScope. HTTP responses
 * outside the success codes, other than 401, are checked: server error codes become
 * NetworkException, and bodies that parseApiError recognizes become ApiException. Any other
 * response reaches the caller unchanged.
 */
package app.net

import app.bootstrap.AppContext

import errors.ErrorReporter
import ads.util.MiscUtils.Companion.parseApiError

import exceptions.ApiException
import exceptions.NetworkException

import java.io.EOFException
import java.io.IOException
import java.net.ConnectException
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URL
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

import mappers.mapException

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer

class RetryInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var tryCount = 0
        while (true) {
            val response = try {
                chain.proceed(request)
            } catch (ex: Exception) {
                ErrorReporter.report(ex)
                // Only these two exception types are retried; every other exception skips straight
                // to mapping below.
                if (ex is SocketTimeoutException || ex is ConnectException) {
                    tryCount++
                    if (tryCount < 2) {
                        val sleepInterval = 500L
                        val timeUnit = TimeUnit.MILLISECONDS
                        // Sleeps on the calling OkHttp thread, blocking it for the delay.
                        timeUnit.sleep(sleepInterval)
                        val exMessage = ex.message
                        val retryRequestText =
                            "Resending request[${request.url}] due to: '$exMessage'. Iteration: $tryCount. Retrying in $sleepInterval ms."
                        NetworkConfig.logger.info(retryRequestText)
                        continue
                    }
                } else if (ex is IOException && ex.message == "Canceled") {
                    throw ex
                }
                val url: URL = try {
                    URL(request.url.toString())
                } catch (e: MalformedURLException) {
                    throw RuntimeException(e)
                }
                val exception = mapException(ex, url)
                // Emission runs as a separate coroutine so the throw below is not held up by bus
                // subscribers.
                AppContext.appScope.launch { NetworkErrorBus.emit(exception) }
                throw exception
            }
            val code = response.code
            // 401 is passed through untouched, leaving it to the caller.
            if (code !in NetworkConfig.successCodes && code != 401) {
                if (code in NetworkConfig.serverErrorCodes) {
                    // Server error codes always map to error code 1 with a null cause; the
                    // response is closed first so its connection is released.
                    val exception1 = NetworkException(
                        1,
                        "Http request [${response.request.url}] returned code $code",
                        null
                    )
                    response.close()
                    AppContext.appScope.launch { NetworkErrorBus.emit(exception1) }
                    throw exception1
                }
                // Read up to 1 MiB of the body without consuming it
                val errorBody = response.body!!
                val bodySource = errorBody.source()
                val source = bodySource.peek()
                val buffer = Buffer()
                val oneMB = 1024 * 1024L
                // Buffers as much of the body as is available, up to 1 MiB; a 300 KiB body gives
                // toRead 307200.
                source.request(oneMB)
                var toRead = minOf(oneMB, source.buffer.size)
                while (toRead > 0) {
                    val read = source.read(buffer, toRead)
                    // Reading from the peeked source leaves the original body intact for the
                    // caller if no ApiError is parsed.
                    if (read == -1L) throw EOFException()
                    toRead -= read
                }
                val errorBody2 = errorBody.contentType()
                val size = buffer.size
                val string = ResponseBody.create(errorBody2, size, buffer).string()
                val apiError = parseApiError(code, string)
                // When the body does not parse as an API error, execution falls through and the
                // error response is returned normally.
                if (apiError != null) {
                    val apiException = ApiException(apiError)
                    response.close()
                    throw apiException
                }
            }
            return response
        }
    }
}
