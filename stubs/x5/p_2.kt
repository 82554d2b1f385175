// Media3's SystemHandlerWrapper.SystemMessage under its renamed name x5.p_2: b() (static) a fresh
// one, a the Android message it carries, b() sends that message.
package x5

import android.os.Message

class p_2 {
    @JvmField var a: Message? = null

    fun b() {
        a?.sendToTarget()
        a = null
    }

    companion object {
        @JvmStatic
        fun b(): p_2 = p_2()
    }
}
