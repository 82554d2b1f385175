/*
 * Runs one of twelve two-argument behaviours, chosen by caseIndex. Cases 0 to 10 are listed, and
 * any other value falls to the last branch. The three captures are stored untyped and cast back
 * per case, so the constructor arguments must match the case they are meant for. Most cases take a
 * composer and a changed bitmask. They skip emission through Q() when N reports nothing to do, and
 * otherwise emit text, buttons or lists. Cases 4, 5, 6 and 8 hand their captures straight to
 * another composable. Cases 1 and 2 update selection or scroll state instead of drawing.
 */
package app.ads.ui

import app.ads.coroutines.b3_2
import app.ads.coroutines.f0_2
import app.ads.coroutines.z2_2
import app.dispatch2.p0_2
import app.state.a5_2
import app.state.h0_2
import app.state.i4_2
import app.state.k0_2
import app.state.l3
import app.state.x0_2
import f0.h_2
import f0.r_2
import f2.l_2
import g1.n_2
import g1.o_2
import g1.q2_2
import g1.r2_2
import g1.s_2
import g1.z0
import app.lambda.t_2
import io.bidmachine.f1_2
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import l2.u_2
import lambdas.IconContentLambda
import model.Option
import app.actions.o0_2
import navigation.Screen
import outline.ComposeOutlines
import r2.i_2
import s1.p_2
import screen.StateScreen
import state.ItemModel
import app.theme.SpacingTheme as AppDimens
import y0.s0_2

class PrivacyPolicyLambda : Function2<Any?, Any?, Any?> {
    /**
     * The first two constructors take this as an argument, while the selection-label constructor
     * always uses 3.
     */
    @JvmField
    val caseIndex: Int

    @JvmField
    val captured1: Any?

    @JvmField
    val captured2: Any?

    @JvmField
    val captured3: Any?

    constructor(captured1: Any?, captured2: Any?, captured3: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured3 = captured3
    }

    constructor(captured1: Any?, captured2: Any?, captured3: yo.e_2?, unusedFlags: Int, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured3 = captured3
    }

    /**
     * Case 3 reads captured1 as the label, captured2 as the reference holding the selected key,
     * and captured3 as the option list.
     */
    constructor(selectedKey: Ref.ObjectRef<*>, options: List<*>, label: String) {
        caseIndex = 3
        captured2 = selectedKey
        captured3 = options
        captured1 = label
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Remembered slots are compared to this object by identity, to tell whether a value was
        // ever stored.
        val empty = n_2.a
        when (caseIndex) {
            0 -> {
                val title = captured1 as String
                val appName = captured2 as String
                val version = captured3 as String?
                val composer = p1 as s_2
                val changed = p2 as Int
                // Bit 0 and whether the low two bits equal 2 are passed to N. For example, changed
                // = 2 gives N(0, false) and changed = 3 gives N(1, true). When N returns false,
                // only Q() runs.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val modifier = androidx.compose.foundation.layout.b_2.k(
                        androidx.compose.foundation.layout.c_2.a, 0.0f, AppDimens.current(composer).medium, 1
                    )
                    val columnPolicy = r_2.a(h_2.e, s1.c_2.o, composer, 54)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = s1.a_2.c(composer, modifier)
                    val constructor = i_2.b
                    // A column node is opened here. When S is set it is created from constructor,
                    // otherwise k0 is called. The q calls then write the measure policy, locals
                    // and modifier in that order.
                    composer.a0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.k0()
                    }
                    g1.b_2.q(composer, columnPolicy, i_2.e)
                    g1.b_2.q(composer, locals, i_2.d)
                    val setKeyHash = i_2.f
                    // The key hash is written only while inserting, or when the stored slot no
                    // longer holds the current hash.
                    if (composer.S || composer.K() != keyHash) {
                        ComposeOutlines.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    g1.b_2.q(composer, materialized, i_2.c)
                    val titleStyle: p0_2 = x0_2.b(composer).g
                    a5_2.b(
                        title, null, x0_2.a(composer).a, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 0, 0, 131066
                    )
                    // Shows appName, then " v", then the version. For example, "App" and "1.2"
                    // give "App v1.2". A null version prints as the word null.
                    a5_2.b(
                        "$appName v$version", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        x0_2.b(composer).l, composer, 0, 0, 131070
                    )
                    composer.p(true)
                } else {
                    composer.Q()
                }
                return Unit
            }
            1 -> {
                val selectionState = captured1 as b0.i1_2
                val lastPosition = captured2 as Ref.LongRef
                val density = captured3 as m2.e_2
                val coordinates = p1 as u_2
                val offset = p2 as y1.a_2
                // Unless b reports the new position and lastPosition as matching, y is shifted by
                // the delta between them. lastPosition is updated on every call, so each delta
                // covers only movement since the previous call.
                val position = r2.f_2.u(selectionState).R(0L)
                if (!y1.a_2.b(position, lastPosition.element)) {
                    val delta = y1.a_2.d(position, lastPosition.element)
                    selectionState.y = y1.a_2.e(selectionState.y, delta)
                }
                lastPosition.element = position
                nt.g_2.j(density, coordinates, selectionState.y)
                val channel = selectionState.v
                // v may be null; the offset is sent to it only when it is present.
                if (channel != null) {
                    channel.d(b0.p0_2(offset.a))
                }
                return Unit
            }
            2 -> {
                val previousValue = captured1 as Ref.FloatRef
                val scrollingLogic = captured2 as b3_2
                val scope = captured3 as z2_2
                val value = p1 as Float
                // Only the amount the logic consumed is added to previousValue, so an unconsumed
                // remainder is offered again on the next call. Ignoring the d, h and g
                // conversions: previous 0, value 10 and 6 consumed leave previous at 6, and the
                // next value 10 yields 4.
                val delta = scrollingLogic.h(scrollingLogic.d(value - previousValue.element))
                val logic = scope.a
                val consumed = scrollingLogic.d(scrollingLogic.g(logic.c(logic.k, delta, 1)))
                previousValue.element += consumed
                return Unit
            }
            3 -> {
                val selectedKey = captured2 as Ref.ObjectRef<*>
                val options = captured3 as List<*>
                val label = captured1 as String
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // The option search reruns only when the selected key changed or no option was
                    // stored yet.
                    val keyChanged = composer.f(selectedKey.element)
                    var remembered = composer.K()
                    if (keyChanged || remembered === empty) {
                        val iterator = (options as Iterable<*>).iterator()
                        var option: Option
                        // Checks options in order until one's key equals selectedKey.element. An
                        // empty list, or one with no matching key, throws NoSuchElementException,
                        // and an element that is not an Option throws a cast error.
                        do {
                            if (!iterator.hasNext()) {
                                throw NoSuchElementException("Collection contains no element matching the predicate.")
                            }
                            option = iterator.next() as Option
                            remembered = option
                        } while (option.key != selectedKey.element)
                        composer.h0(remembered)
                    }
                    val selected = remembered as Option
                    composer.W(-1481235842)
                    // Builds "label:" in the base style, then a space and the option label in the
                    // smaller style. For example, label "Mode" and option "Auto" give "Mode:
                    // Auto".
                    val builder = c3.e_2()
                    builder.b("$label:")
                    val textStyle = composer.j(a5_2.a) as p0_2
                    val fontWeight = t_2.j
                    // Base size for the value part. By the 80% rule, a size of 20 becomes 16.
                    val fontSize = textStyle.a.b
                    jo.a_2.o(fontSize)
                    // The value part is drawn at 80% of the label's font size.
                    val smallerSize = jo.a_2.M(o3.o_2.c(fontSize) * 0.8f, 0xff00000000L and fontSize)
                    val colorsLocal: r2_2 = k0_2.a
                    val contentColor = (composer.j(colorsLocal) as h0_2).a
                    val styleIndex = builder.d(
                        c3.h0_2(
                            contentColor, smallerSize, fontWeight, null, null, null, null, 0L, null, null, null,
                            0L, null, null, 65528
                        )
                    )
                    // The style opened by d is closed with c(styleIndex) inside finally, so it
                    // ends even if appending throws. Only the option label carries it.
                    try {
                        builder.b(" " + selected.label)
                    } finally {
                        builder.c(styleIndex)
                    }
                    val annotated = builder.e()
                    composer.p(false)
                    a5_2.c(
                        annotated, null, (composer.j(colorsLocal) as h0_2).o, 0L, 0L, null, 0L, 2, false, 2, 0,
                        null, null, null, composer, 0, 24960, 503802
                    )
                } else {
                    composer.Q()
                }
                return Unit
            }
            // This case and cases 5, 6 and 8 ignore p2. They forward their three captures and p1
            // to another composable, together with a constant built by g1.b_2.s.
            4 -> {
                val leading = captured1 as o1.c_2
                val modifier = captured2 as p_2
                val trailing = captured3 as o1.c_2
                d1.s_2.b(leading, modifier, trailing, p1 as o_2, g1.b_2.s(391))
                return Unit
            }
            5 -> {
                val state = captured1 as i4_2
                val modifier = captured2 as p_2
                val content = captured3 as o1.c_2
                l3.k(state, modifier, content, p1 as o_2, g1.b_2.s(391))
                return Unit
            }
            6 -> {
                val flow = captured1 as StateFlow<*>
                val onBack = captured2 as Function0<*>
                val onSelect = captured3 as Function1<*, *>
                StateScreen.Content(flow, onBack, onSelect, p1 as o_2, g1.b_2.s(1))
                return Unit
            }
            7 -> {
                val onAction = captured1 as Function1<*, *>
                val item = captured2 as ItemModel
                val state = captured3 as MutableStateFlow<*>
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // The click lambda is rebuilt only when onAction, item or state differs from
                    // the previous run. Otherwise the stored one is reused, so the button keeps
                    // the same handler.
                    val inputsChanged = composer.f(onAction) or composer.h(item) or composer.h(state)
                    var onClick = composer.K()
                    if (inputsChanged || onClick === empty) {
                        onClick = f0_2(onAction, item, state, 15)
                        composer.h0(onClick)
                    }
                    l3.l(onClick as Function0<*>, null, false, null, null, null, StateScreen.actionContent, composer, 805306368, 510)
                } else {
                    composer.Q()
                }
                return Unit
            }
            8 -> {
                val modifier = captured1 as p_2
                val state = captured2 as s0_2
                val content = captured3 as o1.c_2
                o0_2.e(modifier, state, content, p1 as o_2, g1.b_2.s(385))
                return Unit
            }
            9 -> {
                val screen = captured1 as Screen
                val rootClass = captured2 as KClass<*>
                val onNavigationClick = captured3 as Function0<*>
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // Comparing the runtime class of screen with rootClass decides the icon. A
                    // subclass of the root class counts as a different screen.
                    val icon: f2.f_2
                    val description: String
                    // The root screen opens the drawer, every other screen navigates back.
                    if (screen::class == rootClass) {
                        icon = f1_2.A()
                        description = "Toggle drawer"
                    } else {
                        // The arrow icon is built on first use and kept in AppHelpers.cachedConfig, and later
                        // calls reuse it.
                        var arrowBack = app.util2.AppHelpers.cachedConfig
                        if (arrowBack == null) {
                            // The vector is built in a 24 by 24 space and stored in cachedConfig
                            // before it is used.
                            val builder = f2.e_2(
                                "AutoMirrored.Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96
                            )
                            val fill = z1.p0_2(z1.s_2.b)
                            val pathBuilder = bl.d_2(0.toByte(), 3)
                            val nodes = pathBuilder.b
                            pathBuilder.z(20.0f, 11.0f)
                            nodes.add(l_2(7.83f))
                            pathBuilder.y(5.59f, -5.59f)
                            pathBuilder.x(12.0f, 4.0f)
                            pathBuilder.y(-8.0f, 8.0f)
                            pathBuilder.y(8.0f, 8.0f)
                            pathBuilder.y(1.41f, -1.41f)
                            pathBuilder.x(7.83f, 13.0f)
                            nodes.add(l_2(20.0f))
                            pathBuilder.F(-2.0f)
                            pathBuilder.o()
                            f2.e_2.a(builder, nodes, fill)
                            arrowBack = builder.b()
                            app.util2.AppHelpers.cachedConfig = arrowBack
                        }
                        icon = arrowBack
                        description = "Navigate back"
                    }
                    // Both branches send their icon and description to IconContentLambda. The
                    // button always calls onNavigationClick; only its look and description differ.
                    l3.g(
                        onNavigationClick, null, false, null, null,
                        o1.d_2.e(-1496129238, IconContentLambda(20, icon, description), composer),
                        composer, 1572864, 62
                    )
                } else {
                    composer.Q()
                }
                return Unit
            }
            10 -> {
                val state = captured1 as z0
                val onChange = captured2 as Function1<*, *>
                val itemsState = captured3 as q2_2
                val composer = p1 as s_2
                val changed = p2 as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // Reads itemsState.value during composition, so the list shown is whatever
                    // that state holds right now.
                    @Suppress("UNCHECKED_CAST") app.util2.AppHelpers.renderItemList(state as androidx.compose.runtime.MutableState<Boolean>, itemsState.value as List<app.ui.vpn.ServerCountryUiState>, onChange as (app.ui.vpn.ServerCountryUiState) -> Unit)
                } else {
                    composer.Q()
                }
                return Unit
            }
            else -> {
                // Reached for 11 or any other unlisted caseIndex. It renders the captured list
                // directly, without checking N.
                val state = captured1 as z0
                val items = captured2 as List<*>
                val onChange = captured3 as Function1<*, *>
                @Suppress("UNCHECKED_CAST") app.util2.AppHelpers.renderItemList(state as androidx.compose.runtime.MutableState<Boolean>, items as List<app.ui.vpn.ServerCountryUiState>, onChange as (app.ui.vpn.ServerCountryUiState) -> Unit)
                return Unit
            }
        }
    }
}
