// Stand-in for the Appodeal SDK's consent form loader under its renamed name (not served): its form
// and context providers and the results it dispatches.
package consent

class ConsentFormLoader(@JvmField val formProvider: Any, @JvmField val contextProvider: Any) {
    val results = mutableListOf<Any>()

    fun dispatch(result: Any) {
        results.add(result)
    }
}
