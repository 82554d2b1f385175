// Media3's SystemHandlerWrapper in a second copy of the player (x5): a the Android handler,
// a(what, obj) a message for it, c(runnable) posts.
package x5

import android.os.Handler

class SystemHandler(@JvmField val a: Handler) {
    fun a(what: Int, obj: Any?): p_2 {
        val message = p_2.b()
        message.a = a.obtainMessage(what, obj)
        return message
    }

    fun c(runnable: Runnable): Boolean = a.post(runnable)
}
