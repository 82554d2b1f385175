// Stand-in for the Appodeal SDK's consent result handler under its renamed name (not served).
package consent

fun interface ConsentResultHandler {
    fun handle(result: Any)
}
