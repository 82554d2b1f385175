// Stand-in for the Appodeal SDK's request runner under its renamed name (not served): there is no
// ad server, so a request is answered as not sent.
package requests

suspend fun executeRequest(request: Any, processor: Any): Result<Any> =
    Result.failure(IllegalStateException("No ad server"))
