/*
 * Implements v_2 mostly by forwarding calls to g.b and by returning the fixed values a, b and c.
 * It also tracks two collections. d is a set of observed sets that is created on first use. e
 * holds composers added through o. Removing one composer through s, or all of them through u,
 * deletes each composer's c entry from every observed set. r and c raise and lower g.A, so each r
 * needs a matching c to restore the count.
 */
package androidx.compose.runtime

import callbacks.CallbackRelay
import g1.i1_2
import g1.j2_2
import g1.n1_2
import g1.o_2
import g1.s_2
import g1.u0_2
import g1.u_2
import g1.v_2
import g1.x0_2
import g1.y0_2
import g1.y_2
import g1.z0
import kotlin.coroutines.CoroutineContext
import app.compose.util.h_2
import u.g0_2

class a_2(
    @JvmField val g: s_2,
    @JvmField val a: Long,
    @JvmField val b: Boolean,
    @JvmField val c: Boolean,
    relay: CallbackRelay?,
) : v_2() {

    /**
     * Stays null until n adds the first set, so readers check for null before looping.
     */
    @JvmField
    var d: HashSet<MutableSet<Any?>>? = null

    @JvmField
    val e: LinkedHashSet<s_2> = LinkedHashSet()

    /**
     * Starts with h_2.e under policy u0_2.e; i reads its current value.
     */
    @JvmField
    val f: z0 = ParcelableSnapshotMutableState(h_2.e, u0_2.e)

    override fun a(composition: y_2, content: Function2<*, *, *>) {
        g.b.a(composition, content)
    }

    override fun b(composition: y_2, scope: ok.d_2, content: Function2<*, *, *>): g0_2 {
        return g.b.b(composition, scope, content)
    }

    override fun c() {
        g.A--
    }

    override fun d(): Boolean {
        return g.b.d()
    }

    override fun e(): Boolean {
        return b
    }

    override fun f(): Boolean {
        return c
    }

    override fun g(): Long {
        return a
    }

    override fun h(): u_2 {
        return g.h
    }

    @Suppress("UNCHECKED_CAST")
    override fun i(): i1_2 {
        return (f as j2_2<Any?>).value as i1_2
    }

    override fun j(): CoroutineContext {
        return g.b.j()
    }

    /**
     * Passes g.h to g.b.k first and the given composition second.
     */
    override fun k(composition: y_2) {
        val composer = g
        composer.b.k(composer.h)
        composer.b.k(composition)
    }

    override fun l(reference: y0_2): x0_2 {
        return g.b.l(reference)
    }

    override fun m(composition: y_2, scope: ok.d_2, set: g0_2): g0_2 {
        return g.b.m(composition, scope, set)
    }

    /**
     * Because d is a HashSet, adding the same set twice keeps it only once.
     */
    override fun n(set: MutableSet<Any?>) {
        var sets = d
        if (sets == null) {
            sets = HashSet()
            d = sets
        }
        sets.add(set)
    }

    override fun o(composer: s_2) {
        e.add(composer)
    }

    override fun p(scope: n1_2) {
        g.b.p(scope)
    }

    override fun q(composition: y_2) {
        g.b.q(composition)
    }

    override fun r() {
        g.A++
    }

    @Suppress("UNCHECKED_CAST")
    override fun s(composer: o_2) {
        val sets = d
        if (sets != null) {
            for (set in sets) {
                // The cast reaches field c, which is the entry removed from each observed set.
                set.remove((composer as s_2).c)
            }
        }
        (e as MutableCollection<Any?>).remove(composer)
    }

    override fun t(composition: y_2) {
        g.b.t(composition)
    }

    // Drops the entries of all registered composers from every observed set, then forgets the composers.
    fun u() {
        // Does nothing when no composers are registered. Otherwise it scrubs every observed set
        // and then clears the registrations.
        val pending = e
        if (!pending.isEmpty()) {
            val sets = d
            if (sets != null) {
                for (composer in pending) {
                    for (set in sets) {
                        set.remove(composer.c)
                    }
                }
            }
            pending.clear()
        }
    }
}
