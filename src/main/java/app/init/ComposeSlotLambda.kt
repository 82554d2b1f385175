/*
 * Dispatches on mode each time it is invoked with a composer and an Int, wrapping content in one
 * of seven ways. Mode 0 and the default branch, which takes any mode outside 0 to 5, build their
 * own structure and may return early. Modes 1 to 5 pass content and the composer to an outside
 * function along with a fixed value from g1.b_2.s. Mode is set at construction, so an instance
 * always takes the same branch.
 */
package app.init

import app.state.a5_2
import app.state.i5_2
import app.state.k5_2
import j0.x_2
import kotlin.jvm.functions.Function2

/**
 * Composable wrappers around [content]; [mode] picks the wrapper.
 */
class ComposeSlotLambda private constructor(
    val mode: Int,
    val content: o1.c_2,
) : Function2<Any, Any, Unit> {
    override fun invoke(composerArg: Any, changedArg: Any): Unit {
        when (mode) {
            0 -> {
                val composer = composerArg as g1.o_2
                val changed = changedArg as Int
                val current = composer as g1.s_2
                // changed and 1 is the low bit, and (changed and 3) != 2 is false only when the
                // low two bits are 10, for example changed = 6. When N returns false, Q runs and
                // content is never invoked.
                if (!current.N(changed and 1, (changed and 3) != 2)) {
                    current.Q()
                    return Unit
                }
                val materialV = u8.l_2.D(androidx.compose.foundation.layout.c_2.b(s1.m_2.a, 1f), u8.l_2.x(current))
                val template = s1.c_2.n
                val bottom = f0.r_2.a(f0.h_2.c, template, current, 0)
                val stamp = java.lang.Long.hashCode(current.T)
                val langV = current.l()
                val modifier = s1.a_2.c(current, materialV)
                val SKIP = r2.i_2.b
                current.a0()
                // Exactly one of k(SKIP) and k0 runs, and S decides which.
                if (current.S) {
                    current.k(SKIP)
                } else {
                    current.k0()
                }
                val w = r2.i_2.e
                g1.b_2.q(current, bottom, w)
                val rotation = r2.i_2.d
                g1.b_2.q(current, langV, rotation)
                val v = r2.i_2.f
                // stamp is the hash of current.T, and qi.c_2.w runs only when S is set or K()
                // holds a different value.
                if (current.S || stamp != current.K()) {
                    qi.c_2.w(stamp, current, stamp, v)
                }
                val modifier1 = r2.i_2.c
                g1.b_2.q(current, modifier, modifier1)
                // content runs only after the three g1.b_2.q calls, and p(true) follows it.
                content.invoke(f0.t_2.a, current, 6)
                current.p(true)
            }
            1 -> {
                val composer = composerArg as g1.o_2
                val composableLambda = g1.b_2.s(439)
                d1.i_2.b(content, composer, composableLambda)
            }
            2 -> {
                val composer = composerArg as g1.o_2
                val composableLambda = g1.b_2.s(7)
                app.theme.Typography.FontSizeContent(content as app.compose.util.ComposableBlock, composer, composableLambda)
            }
            3 -> {
                val composer = composerArg as g1.o_2
                val composableLambda = g1.b_2.s(7)
                app.theme.SpacingTheme.ProvideSpacing(content as app.compose.util.ComposableBlock, composer, composableLambda)
            }
            4 -> {
                val composer = composerArg as g1.o_2
                val composableLambda = g1.b_2.s(7)
                x_2.c(content, composer, composableLambda)
            }
            5 -> {
                val composer = composerArg as g1.o_2
                val composableLambda = g1.b_2.s(7)
                td.h_2.i(content, composer, composableLambda)
            }
            else -> {
                val composer = composerArg as g1.o_2
                val changed = changedArg as Int
                val current = composer as g1.s_2
                if (!current.N(changed and 1, (changed and 3) != 2)) {
                    current.Q()
                    return Unit
                }
                // The value looked up under k5_2.a must be an i5_2 or the cast throws. Its m field
                // goes to a5_2.a together with content.
                val materialV = current.j(k5_2.a) as i5_2
                a5_2.a(materialV.m, content, current, 0)
            }
        }
        return Unit
    }

    /**
     * flags is not stored, and this constructor always builds a mode-1 instance.
     */
    constructor(content: o1.c_2, flags: Int) : this(1, content)
    constructor(content: o1.c_2, mode: Int, marker: Byte) : this(mode, content)
    constructor(content: o1.c_2, flags: Int, mode: Int) : this(mode, content)
}
