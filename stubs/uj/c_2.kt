// A second ad SDK's logger under its renamed name uj.c_2.a: b writes an error with its tag to
// Logcat.
package uj

object c_2 {
    @JvmField val a = Logger()

    class Logger {
        fun b(tag: String, error: Throwable) {
            android.util.Log.e(tag, error.message, error)
        }
    }
}
