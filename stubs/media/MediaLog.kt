// Media3's Log: warnings go to the Android log.
package media

object MediaLog {
    @JvmStatic
    fun w(tag: String, message: String) {
        android.util.Log.w(tag, message)
    }
}
