package neterror

/** A network or backend error of the app's init and API calls, with its error code. */
open class NetError(val code: Int, message: String? = null, cause: Throwable? = null) : Exception(message, cause) {
    override fun toString(): String = "NetError(code=$code, message=$message)"
}
