/*
 * A single Function1 whose branch is chosen by caseIndex. Each branch casts the argument and uses
 * the shared z0 holder. Most branches store the argument, or a value derived from it, in
 * state.value and return Unit. Case 0 instead returns a Float from a function kept in state, and
 * cases 8 and 12 only read state. An argument of the wrong type for the chosen case fails at its
 * cast.
 */
package app.ads.coroutines

import androidx.activity.result.ActivityResult
import app.dispatch2.h_2
import g1.z0
import o3.l_2
import p2.w_2
import ads.util.ExactAlarmPermission
import r2.k0_2
import x0.g_2
import y1.a_2

/**
 * caseIndex is fixed at construction, so an instance always runs the same branch. Any index other
 * than 0 to 13 falls to the else branch.
 */
class StateUpdateAction(val state: z0, val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val f = p1 as Float
                val function = state.value as Function1<Any?, Any?>
                // The stored function must return a Number, and the result is narrowed to Float;
                // for example, a returned Double 1.5 becomes 1.5f.
                return (function.invoke(f) as Number).toFloat()
            }
            1 -> {
                val s = p1 as String
                state.value = s
                return Unit
            }
            2 -> {
                val s = p1 as String
                state.value = s
                return Unit
            }
            3 -> {
                val w = p1 as w_2
                val c = w.c()
                val l = l_2(c)
                state.value = l
                return Unit
            }
            4 -> {
                p1 as ActivityResult
                // Stores true when canScheduleExactAlarms2 returns false. The ActivityResult is
                // cast but not read.
                val b = !ExactAlarmPermission.canScheduleExactAlarms2()
                state.value = b
                return Unit
            }
            5 -> {
                val a = (p1 as l_2).a
                val l = l_2(a)
                state.value = l
                return Unit
            }
            6 -> {
                val list = p1 as List<*>
                val c = state
                c?.value = list
                return Unit
            }
            7 -> {
                val g = p1 as g_2
                val h: h_2 = if (g.c) g.b else g.a
                state.value = h
                return Unit
            }
            8 -> {
                val a = p1 as a_2
                val function = state.value as Function1<Any?, Any?>
                function.invoke(a)
                return Unit
            }
            9 -> {
                val a = (p1 as l_2).a
                val l = l_2(a)
                state.value = l
                return Unit
            }
            10 -> {
                state.value = p1 as w_2
                return Unit
            }
            11 -> {
                state.value = p1 as w_2
                return Unit
            }
            12 -> {
                val k = p1 as k0_2
                // a() is called only when state holds true, and state must hold a Boolean or this
                // cast fails.
                if (state.value as Boolean) {
                    k.a()
                }
                return Unit
            }
            13 -> {
                val b = p1 as Boolean
                state.value = b
                return Unit
            }
            else -> {
                state.value = p1 as w_2
                return Unit
            }
        }
    }
}
