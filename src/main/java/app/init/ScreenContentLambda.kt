/*
 * Runs one of nine bodies, chosen by mode, each time it is invoked with a composer and an Int. The
 * untyped fields source, action, extra and items are cast to the types that mode expects, so
 * arguments that do not fit the mode fail with ClassCastException when invoked rather than when
 * built. Modes 1, 2, 6 and the default hand all four fields straight to one outside function with
 * a fixed value from g1.b_2.s. Modes 0, 3, 4, 5 and 7 build their arguments inline, and mode 3
 * nests a mode-4 instance of this class. Modes 5 and 7 keep built callbacks in the composer and
 * rebuild them only when an input check reports a change or the slot holds g1.n_2.a.
 */
package app.init

import app.ads.coroutines.e0_2
import app.dispatch2.p0_2
import app.state.a3_2
import app.state.a5_2
import app.state.e1_2
import app.state.h0_2
import app.state.i5_2
import app.state.k5_2
import app.state.l3
import app.state.p1_2
import app.state.x3_2
import app.state.z2_2
import g1.q2_2
import g1.z0
import j0.f0_2
import j0.x_2
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import app.home.w0_2

/**
 * Composable content for several screens; [mode] picks the content.
 */
class ScreenContentLambda private constructor(
    val mode: Int,
    val source: Any?,
    val action: Any?,
    val extra: Any?,
    val items: Any?,
) : Function2<Any, Any, Unit> {
    override fun invoke(composerArg: Any, changedArg: Any): Unit {
        when (mode) {
            0 -> {
                // In mode 0, source is the optional tag, action is the title, extra is the buffer
                // and items is the list, which is the layout the four-argument constructor below
                // produces.
                val pendingUpdateTag = source as String?
                val buffer = extra as Ref.ObjectRef<*>
                val onClick = items as List<*>
                val title = action as String?
                val composer = composerArg as g1.o_2
                val changed = changedArg as Int
                val current = composer as g1.s_2
                // This is the same skip test as in the other inline modes. For changed = 2 the
                // second argument is false, and if N then returns false, Q runs and nothing below
                // is emitted.
                if (!current.N(changed and 1, (changed and 3) != 2)) {
                    current.Q()
                    return Unit
                }
                val template = s1.c_2.n
                val bottom = f0.r_2.a(f0.h_2.e, template, current, 6)
                val stamp = java.lang.Long.hashCode(current.T)
                val langV = current.l()
                val modifier = s1.m_2.a
                val modifier1 = s1.a_2.c(current, modifier)
                val SKIP = r2.i_2.b
                current.a0()
                // Exactly one of k(SKIP) and k0 runs, chosen by S. The three g1.b_2.q calls then
                // apply bottom, langV and modifier1 in that order.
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
                // qi.c_2.w runs only when S is set or K() no longer equals stamp, the hash of
                // current.T.
                if (current.S || stamp != current.K()) {
                    qi.c_2.w(stamp, current, stamp, v)
                }
                val modifier2 = r2.i_2.c
                g1.b_2.q(current, modifier1, modifier2)
                // ae.c_2 captures buffer, onClick and title, and it is emitted before the tag
                // check, so it appears whether or not a tag is present.
                up.g0_2.d(o1.d_2.e(2081137895, ae.c_2(buffer, onClick, title), current), current, 6)
                // A null tag takes only the W call. A non-null tag also adds f0.c_2.b sized from
                // he.f_2.b(current).b, followed by a StringSlotLambda built from the tag and 0.
                // Each path passes a different integer to W, and the p(false) after the if runs on
                // both paths.
                if (pendingUpdateTag == null) {
                    current.W(-1825932896)
                } else {
                    current.W(-1825932895)
                    f0.c_2.b(current, androidx.compose.foundation.layout.c_2.c(modifier, he.f_2.b(current).b))
                    up.g0_2.c(o1.d_2.e(-388786223, StringSlotLambda(pendingUpdateTag, 0), current), current, 6)
                }
                current.p(false)
                current.p(true)
            }
            1 -> {
                val state = source as h0_2
                val onRefresh = action as x3_2
                val onFlagClick = extra as i5_2
                val content = items as o1.c_2
                val composer = composerArg as g1.o_2
                val composableLambda = g1.b_2.s(385)
                p1_2.b(state, onRefresh, onFlagClick, content, composer, composableLambda)
            }
            2 -> {
                val dismiss = source as Function0<*>
                val title = action as s1.p_2
                val errorResId = extra as f0_2
                val items = items as h0.k_2
                val composer = composerArg as g1.o_2
                val composableLambda = g1.b_2.s(1)
                x_2.a(dismiss, title, errorResId, items, composer, composableLambda)
            }
            3 -> {
                val animationEnabled = source as StateFlow<*>
                val onPreview = action as Function0<*>
                val autoStartDelayMs = extra as yd.k_2
                val onJump = items as q2_2
                val composer = composerArg as g1.o_2
                val changed = changedArg as Int
                val current = composer as g1.s_2
                if (!current.N(changed and 1, (changed and 3) != 2)) {
                    current.Q()
                    return Unit
                }
                // vt.a_2.r turns the flow into invalid. invalid.value is read twice and cast to
                // w0_2 each time: its a field drives x.e_2.b, and its b field is passed to
                // le.c_2.c.
                val invalid = vt.a_2.r(animationEnabled, current, 0)
                val template = x.e_2.b((invalid.value as w0_2).a, a3_2.g, "time progress animation", current, 3456, 16)
                // The content here is a mode-4 ScreenContentLambda whose items is template, so
                // mode 4 casts the result of x.e_2.b to q2_2 and fails if it is another type. The
                // modifier chain, fill width 1.0 followed by b_2.i with he.f_2.b(current).o, is
                // repeated in mode 4.
                le.c_2.c(
                    androidx.compose.foundation.layout.b_2.i(
                        androidx.compose.foundation.layout.c_2.b(s1.m_2.a, 1.0f),
                        he.f_2.b(current).o
                    ), template, (invalid.value as w0_2).b, 0L, 0L, 0.0f,
                    o1.d_2.e(137088297,
                        ScreenContentLambda(onPreview, autoStartDelayMs, onJump, template, 4)
                        , current),
                    current, 0x180000, 56
                )
            }
            4 -> {
                val onPreview = source as Function0<*>
                val autoStartDelayMs = action as yd.k_2
                val onJump = extra as q2_2
                val previewScrollState = items as q2_2
                val composer = composerArg as g1.o_2
                val changed = changedArg as Int
                val current = composer as g1.s_2
                if (!current.N(changed and 1, (changed and 3) != 2)) {
                    current.Q()
                    return Unit
                }
                // onPreview goes to ud.a_2.a together with false. The other three values are
                // bundled by ce.e_2 with 3 and wrapped by o1.d_2.e as the content.
                ud.a_2.a(
                    androidx.compose.foundation.layout.b_2.i(
                        androidx.compose.foundation.layout.c_2.b(s1.m_2.a, 1.0f),
                        he.f_2.b(current).o
                    ),
                    false, onPreview,
                    o1.d_2.e(-791332414,
                        ce.e_2(autoStartDelayMs, onJump, previewScrollState, 3)
                        , current),
                    current, 3072
                )
            }
            5 -> {
                val onPreview = source as Function1<*, *>
                val autoStartDelayMs = action as CoroutineScope
                val onJump = extra as e1_2
                val previewScrollState = items as List<*>
                val composer = composerArg as g1.o_2
                val changed = changedArg as Int
                val current = composer as g1.s_2
                if (!current.N(changed and 1, (changed and 3) != 2)) {
                    current.Q()
                    return Unit
                }
                // On Booleans, or evaluates every operand, so f, h and f are all called on each
                // pass, even after one of them returns true.
                val changed1 = current.f(onPreview) or current.h(autoStartDelayMs) or current.f(onJump)
                var orCreated = current.K()
                // A new e0_2 is built and stored with h0 when an input changed or when K()
                // returned g1.n_2.a itself. For example, if all three checks return false and K()
                // holds an earlier e0_2, that earlier object goes to vd.a_2.d.
                if (changed1 || orCreated === g1.n_2.a) {
                    orCreated = e0_2(onPreview, autoStartDelayMs, onJump, 16)
                    current.h0(orCreated)
                }
                vd.a_2.d(previewScrollState, orCreated as Function1<*, *>, current, 0, 0)
            }
            6 -> {
                val onClick = source as sd.a_2
                val launcher = action as KClass<*>
                val title = extra as z2_2
                val onDismiss = items as Function0<*>
                val composer = composerArg as g1.o_2
                val composableLambda = g1.b_2.s(1)
                vd.a_2.f(onClick, launcher, title, onDismiss, composer, composableLambda)
            }
            7 -> {
                val onPick = source as app.logs.LogListViewModel
                val onSave = action as Function0<*>
                val shape = extra as z0
                val logsHtml = items as Function1<*, *>
                val composer = composerArg as g1.o_2
                val changed = changedArg as Int
                val current = composer as g1.s_2
                if (!current.N(changed and 1, (changed and 3) != 2)) {
                    current.Q()
                    return Unit
                }
                // Mode 7 opens two nested groups: an outer one on the modifier all and an inner
                // one on fillWidth. Each uses the same k or k0 choice and the same q sequence.
                val all = androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.layout.c_2.a, f0.g0_2.Max)
                val horizontal = f0.s0_2.a(f0.h_2.h, s1.c_2.l, current, 54)
                val stamp = java.lang.Long.hashCode(current.T)
                val langV = current.l()
                val modifier = s1.a_2.c(current, all)
                val SKIP = r2.i_2.b
                current.a0()
                if (current.S) {
                    current.k(SKIP)
                } else {
                    current.k0()
                }
                val w = r2.i_2.e
                g1.b_2.q(current, horizontal, w)
                val rotation = r2.i_2.d
                g1.b_2.q(current, langV, rotation)
                val v = r2.i_2.f
                if (current.S || stamp != current.K()) {
                    qi.c_2.w(stamp, current, stamp, v)
                }
                val modifier1 = r2.i_2.c
                g1.b_2.q(current, modifier, modifier1)
                // Only h(onPick) guards this cache, so the refresh reference is rebuilt when
                // onPick changes or the slot holds a. The value a is read once and reused by all
                // three caches.
                val changed1 = current.h(onPick)
                var orCreated = current.K()
                val a = g1.n_2.a
                if (changed1 || orCreated === a) {
                    // Function reference to the refresh method of the picker.
                    orCreated = f8.m0_2(0, onPick, app.logs.LogListViewModel::class.java, "refresh", "refresh()V", 0, 14)
                    current.h0(orCreated)
                }
                // The cached value is cast through up.f_2 to Function0 before l3.g receives it
                // along with zd.a_2.a.
                l3.g(
                    (orCreated as up.f_2) as Function0<*>, null, false, null, null,
                    zd.a_2.a, current, 0x180000, 62
                )
                val fillWidth = androidx.compose.foundation.layout.c_2.b
                val column = f0.r_2.a(f0.h_2.g, s1.c_2.o, current, 54)
                val w1 = java.lang.Long.hashCode(current.T)
                val w2 = current.l()
                val p2 = s1.a_2.c(current, fillWidth)

                // The inner group reuses SKIP, w, rotation, v and modifier1 from the outer group,
                // so both apply the same r2.i_2 values in the same order.
                current.a0()
                if (current.S) {
                    current.k(SKIP)
                } else {
                    current.k0()
                }
                g1.b_2.q(current, column, w)
                g1.b_2.q(current, w2, rotation)
                if (current.S || w1 != current.K()) {
                    qi.c_2.w(w1, current, w1, v)
                }
                g1.b_2.q(current, p2, modifier1)
                // The label style comes from p0_2.a, using the o field of the i5_2 looked up under
                // k5_2.a.
                a5_2.b(
                    "Enable debug logs", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    p0_2.a(
                        (current.j(k5_2.a) as i5_2).o, 0L, jo.a_2.G(6), null, null,
                        0L, 0, 0L, null, 0, 16777213
                    ), current,
                    6, 0, 131070
                )

                // shape.value must be a Boolean or this cast throws. It is read on every pass and
                // given to d_2.a together with the cached sd.e_2(14, shape, logsHtml).
                val booleanValue = shape.value as Boolean
                val changed2 = current.f(shape) or current.f(logsHtml)
                var orCreated1 = current.K()
                if (changed2 || orCreated1 === a) {
                    orCreated1 = sd.e_2(14, shape, logsHtml)
                    current.h0(orCreated1)
                }
                androidx.compose.material3.d_2.a(
                    booleanValue,
                    orCreated1 as Function1<*, *>,
                    null,
                    null,
                    false,
                    null,
                    current,
                    0,
                    124
                )
                // The spacer and this p(true) come before the second l3.g call, and the final
                // p(true) comes after it, so the two p(true) calls match the two a0 calls.
                f0.c_2.b(current, androidx.compose.foundation.layout.c_2.c(s1.m_2.a, 1.0f))
                current.p(true)
                // The callback n0.k_2(26, onSave, onPick) is rebuilt when either onSave or onPick
                // reports a change, or when the slot holds a.
                val changed4 = current.f(onSave) or current.h(onPick)
                var orCreated2 = current.K()
                if (changed4 || orCreated2 === a) {
                    orCreated2 = n0.k_2(26, onSave, onPick)
                    current.h0(orCreated2)
                }
                l3.g(
                    orCreated2 as Function0<*>,
                    null,
                    false,
                    null,
                    null,
                    zd.a_2.b,
                    current,
                    1572864,
                    62
                )
                current.p(true)
            }
            else -> {
                // Any mode other than 0 to 7 lands here, for example 8 or -1, and all four fields
                // go to zd.h_2.b.
                val onHeroAction = source as zd.d_2
                val heroButtonLabel = action as z0
                val onRequestResume = extra as Function1<*, *>
                val introAlphaActive = items as Function0<*>
                val composer = composerArg as g1.o_2
                val composableLambda = g1.b_2.s(9)
                zd.h_2.b(onHeroAction, heroButtonLabel, onRequestResume, introAlphaActive, composer, composableLambda)
            }
        }
        return Unit
    }

    /**
     * mode comes last in this constructor, and this is the form mode 3 uses to build its nested
     * mode-4 instance.
     */
    constructor(source: Any?, action: Any?, extra: Any?, items: Any?, mode: Int) :
        this(mode, source, action, extra, items)

    /**
     * flags is not stored; only mode and the four values reach the instance.
     */
    constructor(source: Any?, action: Any?, extra: Any?, items: Any?, flags: Int, mode: Int) :
        this(mode, source, action, extra, items)

    /**
     * This constructor fixes mode 0 and places title in action and buffer in extra, which are the
     * positions mode 0 casts them from.
     */
    constructor(pendingUpdateTag: String?, buffer: Ref.ObjectRef<*>, onClick: List<*>, title: String?) :
        this(0, pendingUpdateTag, title, buffer, onClick)

    /**
     * This constructor fixes mode 5, with onPreview becoming source and the list becoming items,
     * matching the casts in mode 5.
     */
    constructor(previewScrollState: List<*>, onPreview: Function1<*, *>, autoStartDelayMs: CoroutineScope, onJump: e1_2) :
        this(5, onPreview, autoStartDelayMs, onJump, previewScrollState)
}
