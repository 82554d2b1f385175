// Stands in for BidMachine's renamed network request (not served): posts its body, encoded by its
// protobuf request, to its address on an executor, and hands the decoded answer or the failure to
// its callback; a request that the executor refuses is canceled.
package utils

import core.ProtoRequest
import core.RequestContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

abstract class NetworkRequest(
    private val url: String?,
    private val body: Any,
    private val timeout: Int,
    private val encoder: ProtoRequest
) {
    interface Callback {
        fun onSuccess(result: Any?)

        fun onFail(message: String)
    }

    interface CancelCallback {
        fun onCanceled()
    }

    private var resultCallback: Callback? = null
    private var cancelListener: CancelCallback? = null

    fun setCallback(callback: Callback) {
        resultCallback = callback
    }

    fun setCancelCallback(callback: CancelCallback) {
        cancelListener = callback
    }

    fun request(executor: Executor) {
        try {
            executor.execute { send() }
        } catch (e: RejectedExecutionException) {
            cancelListener?.onCanceled()
        }
    }

    private fun send() {
        try {
            val connection = URL(url ?: "").openConnection() as HttpURLConnection
            connection.connectTimeout = timeout
            connection.readTimeout = timeout
            connection.requestMethod = "POST"
            connection.doOutput = true
            val context = RequestContext(url)
            encoder.prepareHeaders(context, connection)
            val data = encoder.obtainData(context, connection, body)
            connection.outputStream.use { it.write(data) }
            val code = connection.responseCode
            if (code !in 200..299) {
                resultCallback?.onFail("HTTP $code")
            } else {
                val answer = connection.inputStream.use { it.readBytes() }
                resultCallback?.onSuccess(encoder.createSuccessResult(context, connection, answer))
            }
            connection.disconnect()
        } catch (e: IOException) {
            resultCallback?.onFail(e.toString())
        }
    }
}
