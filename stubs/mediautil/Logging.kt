// Stand-in for Media3's Log under its renamed name, over android.util.Log.
package mediautil

object Logging {
    @JvmStatic
    fun error(tag: String, message: String, error: Throwable?) {
        android.util.Log.e(tag, message, error)
    }
}
