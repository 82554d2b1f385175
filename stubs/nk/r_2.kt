// Media3's player implementation in one copy of the player under its renamed name nk.r_2, a
// subclass of the merged app.ads.wrapper.AdWrapper (whose BasePlayer role reads it): Z0 the
// timeline, W0 the current window index, X0 the position and c1 the duration (ms), h1 whether an ad
// plays, I the repeat mode, J shuffle, z the longest position at which "previous" leaves the window,
// Q.a.a the available commands, z1 the application-thread check (any thread is fine here).
package nk

import android.util.SparseBooleanArray
import app.ads.wrapper.AdWrapper

abstract class r_2 : AdWrapper(gk.q0_2(), 5) {
    @JvmField var I = 0
    @JvmField var J = false
    @JvmField var z = 3000L
    @JvmField val Q = Commands()

    abstract fun Z0(): gk.Timeline

    abstract fun W0(): Int

    abstract fun X0(): Long

    abstract fun c1(): Long

    abstract fun h1(): Boolean

    fun z1() {
    }

    class Commands {
        @JvmField val a = Flags()
    }

    class Flags {
        @JvmField val a = SparseBooleanArray()
    }
}
