/*
 * Holds one of several kinds of state, picked by the constructor and recorded in b, with fields c,
 * d, e and f whose meaning depends on the kind. In kind 4 it wraps an n1_2 and repeats it: c holds
 * one repetition in nanoseconds and d a start offset. S and Y pass the play time through d() and
 * the velocity through e() before delegating. In the seek paths, startSeek stores a seek point in
 * d, and the next c or n call returns it once as -(d + 2), then resets d to -1.
 */
package cm

import hl.c0_2
import hl.q_2
import hl.u_2
import jk.y_2
import t6.m_2
import t6.t_2
import x.l1_2
import x.n1_2
import x.o0_2
import x.p_2
import x5.r_2

class c_2 : h_2, o7.d_2, l1_2 {
    @JvmField
    val b: Int

    @JvmField
    var c: Long = 0L

    @JvmField
    var d: Long = 0L

    @JvmField
    var e: Any? = null

    @JvmField
    var f: Any? = null

    constructor(kind: Int) {
        b = kind
    }

    constructor(dateProvider: io.sentry.transport.f_2) {
        b = 1
        e = dateProvider
        f = LinkedHashMap<Any?, Any?>(10)
    }

    constructor(size: Int, kind: Int, position: Long) {
        b = kind
        when (kind) {
            5 -> {
                jk.a_2.h(e == null)
                c = position
                // d marks the end of the range, so position 100 with size 20 gives 120.
                d = position + size
            }

            else -> {
                x5.a_2.h(e == null)
                c = position
                d = position + size
            }
        }
    }

    constructor(animation: n1_2, repeatMode: o0_2, offsetMillis: Long) {
        b = 4
        e = animation
        f = repeatMode
        val duration = animation.O()
        // One repetition in nanoseconds, delay included
        c = (animation.R() + duration) * 1000000L
        // The offset is converted from milliseconds to nanoseconds, so 5 ms becomes 5,000,000.
        d = offsetMillis * 1000000L
    }

    override fun S(playTimeNanos: Long, initialValue: p_2, targetValue: p_2, initialVelocity: p_2): p_2 {
        // The wrapped n1_2 gets the time folded into one repetition, plus the velocity that e()
        // picks for that time.
        return (e as n1_2).S(d(playTimeNanos), initialValue, targetValue, e(playTimeNanos, initialValue, initialVelocity, targetValue))
    }

    override fun Y(playTimeNanos: Long, initialValue: p_2, targetValue: p_2, initialVelocity: p_2): p_2 {
        return (e as n1_2).Y(d(playTimeNanos), initialValue, targetValue, e(playTimeNanos, initialValue, initialVelocity, targetValue))
    }

    override fun a(initialValue: p_2, targetValue: p_2, initialVelocity: p_2): Long {
        // A fixed Long.MAX_VALUE is returned, whatever the values passed in.
        return Long.MAX_VALUE
    }

    override fun b(): Boolean {
        return true
    }

    override fun c(input: q_2): Long {
        val pending = d
        if (pending >= 0L) {
            // Resetting to -1 makes the position come out only once, so d = 100 yields -102 and
            // then -1 on the next call.
            d = -1L
            return -(pending + 2L)
        }
        return -1L
    }

    override fun createSeekMap(): t_2 {
        // c must have been set to a value other than -1 before the seek map is built.
        x5.a_2.h(c != -1L)
        return m_2(e as u_2?, c, 0)
    }

    /**
     * Maps the play time onto the current repetition, running backwards on odd
     * repetitions unless the repeat mode is Restart.
     */
    fun d(playTimeNanos: Long): Long {
        val offset = d
        if (playTimeNanos + offset <= 0L) {
            return 0L
        }
        val shiftedTime = playTimeNanos + offset
        val repetitionNanos = c
        val repeatsCount = shiftedTime / repetitionNanos
        // With c = 1000 and no offset, time 1500 falls in repetition 1, so unless the mode is
        // Restart it maps to 2000 - 1500 = 500.
        if (f as o0_2 != o0_2.Restart && repeatsCount % 2 != 0L) {
            return (repeatsCount + 1L) * repetitionNanos - shiftedTime
        }
        return shiftedTime - repeatsCount * repetitionNanos
    }

    fun e(playTimeNanos: Long, initialValue: p_2, initialVelocity: p_2, targetValue: p_2): p_2 {
        val offset = d
        val repetitionNanos = c
        // After the first repetition, the velocity is taken from the wrapped n1_2 at time c - d
        // instead of the given initial velocity.
        if (playTimeNanos + offset > repetitionNanos) {
            return (e as n1_2).S(repetitionNanos - offset, initialValue, targetValue, initialVelocity)
        }
        return initialVelocity
    }

    override fun n(input: t6.k_2): Long {
        val pending = d
        if (pending >= 0L) {
            d = -1L
            return -(pending + 2L)
        }
        return -1L
    }

    override fun startSeek(targetGranule: Long) {
        when (b) {
            0 -> {
                val seekPoints = (f as w0.j).c as LongArray
                // The array entry at the index returned by y_2.e for the target becomes the
                // pending position.
                d = seekPoints[y_2.e(seekPoints, targetGranule, true)]
            }

            else -> {
                val seekPoints = (f as qa.d_2).c as LongArray
                d = seekPoints[r_2.e(seekPoints, targetGranule, true)]
            }
        }
    }

    override fun createSeekMap_2(): c0_2 {
        jk.a_2.h(c != -1L)
        return hl.t_2(e as u_2?, c, 0)
    }
}
