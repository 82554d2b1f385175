// Stand-in for Media3's Log under its renamed name (Media3 is not served), over android.util.Log.
package logging

object ExoLogger {
    @JvmStatic
    fun error(tag: String, message: String, error: Throwable?) {
        android.util.Log.e(tag, message, error)
    }
}
