// An ad SDK's logger under its renamed name fu.a_2 (not in the first commit): e writes a message
// under a tag, as an error or as debug output.
package fu

import android.util.Log

object a_2 {
    @JvmStatic
    fun e(tag: String, isError: Boolean, message: String) {
        if (isError) Log.e(tag, message) else Log.d(tag, message)
    }
}
