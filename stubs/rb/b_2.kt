// An ad SDK's logger under its renamed name rb.b_2.a: a writes an error with its tag to Logcat.
package rb

object b_2 {
    @JvmField val a = Logger()

    class Logger {
        fun a(tag: String, error: Throwable) {
            android.util.Log.e(tag, error.message, error)
        }
    }
}
