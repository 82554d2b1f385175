/*
 * Packs twenty-four different two-argument callbacks into one Function2 class. The constructor
 * captures a case number and two values. invoke casts those captured values and its own two
 * arguments to the types that case expects, then calls the matching function. Most cases hand p1
 * to a call as the composer, along with either a fixed g1.b_2.s value or p2 as flags. Cases 5, 9
 * and 11 compute layout results from p1 and p2, case 2 returns the result of D0.a, and case 22
 * fills a menu builder.
 */
package app.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.compose.foundation.layout.FillElement
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import app.ui3.AppButton
import app.home.TrafficTimeInfo
import app.ui4.hashedContainer
import app.details.DetailScreens
import app.messages.CollectEvents
import app.messages.SnackbarHost
import ui.drawer.DrawerMenuItemList
import ui.drawer.Navigation
import app.proxy.ui.AppListScreens
import app.screens.ScreenHost
import app.theme.SpacingTheme
import app.ui.vpn.ServerCountryUiState
import app.ui2.BaseScreen
import com.appodeal.ads.D0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import p2.m0_2
import p2.n1_2
import java.util.ArrayList
import java.util.UUID

/**
 * Runs one of several composable, layout and menu callbacks, chosen by [caseIndex],
 * with the two captured values [first] and [second].
 */
class SwitchFunction2(@JvmField val caseIndex: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Function2<Any?, Any?, Any?> {
    /**
     * Every branch reads its inputs only through casts, so the caller must pass first, second, p1
     * and p2 of exactly the types the chosen case casts to, or a ClassCastException is thrown.
     * Branches that only emit content end with Unit; cases 2, 5, 9 and 11 return the value of
     * their last call instead. Any caseIndex outside 0 to 22, negatives included, takes the else
     * branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> {
            (first as a0.f_2).a(second as a0.c_2, p1 as g1.o_2, g1.b_2.s(1))
            Unit
        }
        1 -> {
            val state = first as g1.q2_2
            val content = second as Function1<*, *>
            val composer = p1 as g1.o_2
            AppListScreens.ScopeTabs(state, content, composer, g1.b_2.s(1))
            Unit
        }
        2 -> {
            // This case returns whatever D0.a returns rather than Unit, with p1 taken as an Int
            // and p2 as a Boolean.
            D0.a(first as com.appodeal.ads.q_2, second as com.appodeal.ads.x5_2, p1 as Int, p2 as Boolean)
        }
        3 -> {
            (first as d1.r0_2).a(second as a4.a0_2, p1 as g1.o_2, g1.b_2.s(1))
            Unit
        }
        4 -> {
            (first as d1.w0_2).a(second as d1.a4_2, p1 as g1.o_2, g1.b_2.s(1))
            Unit
        }
        5 -> {
            val measurePolicy = first as m0_2
            val content = second as o1.c_2
            val scope = p1 as n1_2
            val constraints = p2 as o3.a_2
            // The content is wrapped twice, first in a d1.b0_2 with case number 5 together with
            // the box scope built from the scope and the raw constraints value, then in an o1.c_2
            // handed to scope.O keyed by Unit; the result of measurePolicy.d is returned.
            val boxScope = f0.q_2(scope, constraints.a)
            val scopedContent = d1.b0_2(5, content, boxScope)
            measurePolicy.d(scope, scope.O(Unit, o1.c_2(-431986394, scopedContent, true)), constraints.a)
        }
        6 -> {
            SnackbarHost(first as d1.i4_2, second as CoroutineScope)
            Unit
        }
        7 -> {
            @Suppress("UNCHECKED_CAST") CollectEvents(first as Flow<Any?>, second as (Any?) -> Unit)
            Unit
        }
        8 -> {
            val dispatcher = first as o1.i_2
            val writer = second as g1.b2_2
            val slot = p1 as Int
            // p2 is tested against three types in this order, and nothing happens for any other
            // type. A g1.u1_2 whose field a is a g1.q_2 is skipped entirely; otherwise it is
            // written at slot through writer before dispatcher.f receives it. A g1.n1_2 is written
            // the same way and then has d called, without reaching the dispatcher.
            if (p2 is g1.j) {
                (dispatcher.e as i1.e_2<Any?>).b(p2)
            } else if (p2 is g1.u1_2) {
                if (p2.a !is g1.q_2) {
                    g1.t_2.g(writer, slot, p2)
                    dispatcher.f(p2)
                }
            } else if (p2 is g1.n1_2) {
                g1.t_2.g(writer, slot, p2)
                p2.d()
            }
            Unit
        }
        9 -> {
            val cells = first as i0.a_2
            val arrangement = second as f0.e_2
            val density = p1 as o3.c_2
            val constraints = p2 as o3.a_2
            // A width reported as Int.MAX_VALUE, meaning unbounded, makes e0.b_2.a run with the
            // message.
            if (o3.a_2.h(constraints.a) == Int.MAX_VALUE) {
                e0.b_2.a("LazyVerticalGrid's width should be bound by parent.")
            }
            val availableWidth = o3.a_2.h(constraints.a)
            val spacing = density.d0(arrangement.a())
            // Columns are counted as how many converted cells.a widths plus one spacing fit into
            // the width plus one spacing, since n columns need only n-1 gaps, never fewer than
            // one. Example: width 1000, spacing 10 and cell width 200 give 1010/210 = 4 columns,
            // 1000 - 3*10 = 970 pixels of cells, base 242 and remainder 2, so sizes [243, 243,
            // 242, 242]. A cell wider than the available width still yields one column.
            val count = Math.max((availableWidth + spacing) / (density.d0(cells.a) + spacing), 1)
            val widthWithoutSpacing = availableWidth - (count - 1) * spacing
            val baseSize = widthWithoutSpacing / count
            val remainder = widthWithoutSpacing % count
            // The first `remainder` columns get one extra pixel each
            val sizes = ArrayList<Int>(count)
            for (index in 0 until count) {
                sizes.add((if (index < remainder) 1 else 0) + baseSize)
            }
            val slotSizes = sizes.toIntArray()
            val positions = IntArray(slotSizes.size)
            // The arrangement fills positions from the sizes in left-to-right order, and i0.q_2 is
            // returned with the sizes and those positions.
            arrangement.b(density, availableWidth, slotSizes, o3.m_2.Ltr, positions)
            i0.q_2(0, slotSizes, positions)
        }
        10 -> {
            DetailScreens.Detail(first as String, second as UUID, p1 as g1.o_2, g1.b_2.s(1))
            Unit
        }
        11 -> {
            val itemProvider = first as j0.r_2
            val measurePolicy = second as h0.k_2
            val scope = p1 as n1_2
            val constraints = p2 as o3.a_2
            // The item provider and scope are combined into a j0.u_2 and passed with the raw
            // constraints value to measurePolicy.a, whose result is returned.
            measurePolicy.a(j0.u_2(itemProvider, scope), constraints.a)
        }
        12 -> {
            ScreenHost.clickable(first as BaseScreen, second as w4.g_2<*>, p1 as g1.o_2, g1.b_2.s(1))
            Unit
        }
        13 -> {
            val onValue = first as Function1<*, *>
            val onAction = second as Function0<*>
            val composer = p1 as g1.o_2
            val flags = p2 as Int
            // The low two bits of flags decide whether the body runs: any value other than 2 in
            // them counts as changed, and bit 0 is passed alongside to N; when N returns false the
            // branch calls Q and emits nothing. The same test opens cases 14, 17, 18, 20 and the
            // else branch.
            val changed = (flags and 3) != 2
            val composerImpl = composer as g1.s_2
            if (composerImpl.N(flags and 1, changed)) {
                val invalid = composerImpl.f(onValue) or composerImpl.f(onAction)
                var onClick = composerImpl.K()
                // The click callback is cached in the composer: it is rebuilt as an a5.b_2 with
                // case 26 and stored through h0 only when f reports a change in either captured
                // lambda or K returns g1.n_2.a, so an unchanged pair reuses the same callback.
                if (invalid || onClick === g1.n_2.a) {
                    onClick = a5.b_2(26, onValue, onAction)
                    composerImpl.h0(onClick)
                }
                @Suppress("UNCHECKED_CAST") AppButton(androidx.compose.ui.Modifier, false, true, SpacingTheme.spacing.buttonContentPadding, onClick as () -> Unit) { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowForward, null) }
            } else {
                composerImpl.Q()
            }
            Unit
        }
        14 -> {
            val firstState = first as g1.q2_2
            val secondState = second as g1.q2_2
            val composer = p1 as g1.o_2
            val flags = p2 as Int
            val changed = (flags and 3) != 2
            val composerImpl = composer as g1.s_2
            if (composerImpl.N(flags and 1, changed)) {
                val modifier = androidx.compose.foundation.layout.c_2.b(s1.m_2.a, 0.9F)
                // Both color arguments read the same field g from the same composer lookup, so the
                // two colors passed are always equal.
                val colorSchemeLocal = d1.k0_2.a
                @Suppress("UNCHECKED_CAST") TrafficTimeInfo(
                    modifier,
                    firstState as androidx.compose.runtime.State<Float>,
                    secondState as androidx.compose.runtime.State<Float>,
                    androidx.compose.ui.graphics.Color((composerImpl.j(colorSchemeLocal) as d1.h0_2).g),
                    androidx.compose.ui.graphics.Color((composerImpl.j(colorSchemeLocal) as d1.h0_2).g),
                )
            } else {
                composerImpl.Q()
            }
            Unit
        }
        15 -> {
            s0.l_2.a(first as q0.g_2, second as q0.c_2, p1 as g1.o_2, g1.b_2.s(1))
            Unit
        }
        16 -> {
            (first as s0.s_2).b(second as Drawable, p1 as g1.o_2, g1.b_2.s(49))
            Unit
        }
        17 -> {
            val top = first as Function2<Any?, Any?, Any?>?
            val bottom = second as Function2<Any?, Any?, Any?>?
            val composer = p1 as g1.o_2
            val flags = p2 as Int
            val changed = (flags and 3) != 2
            val composerImpl = composer as g1.s_2
            if (composerImpl.N(flags and 1, changed)) {
                val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.a
                val boxPolicy = f0.l_2.d(s1.c_2.b, false)
                // A layout node is opened with a0, then created through k with the constructor
                // when S is true or reused through k0 otherwise. Measure policy, local map and
                // modifier are always set through g1.b_2.q, while the key hash setter runs only
                // when S is true or K differs from the hash. The column inside repeats the same
                // steps.
                val keyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val boxModifier = s1.a_2.c(composerImpl, fillModifier)
                val constructor = r2.i_2.b
                composerImpl.a0()
                if (composerImpl.S) {
                    composerImpl.k(constructor)
                } else {
                    composerImpl.k0()
                }
                val setMeasurePolicy = r2.i_2.e
                g1.b_2.q(composerImpl, boxPolicy, setMeasurePolicy)
                val setLocalMap = r2.i_2.d
                g1.b_2.q(composerImpl, localMap, setLocalMap)
                val setKeyHash = r2.i_2.f
                if (composerImpl.S || composerImpl.K() != keyHash) {
                    qi.c_2.w(keyHash, composerImpl, keyHash, setKeyHash)
                }
                val setModifier = r2.i_2.c
                g1.b_2.q(composerImpl, boxModifier, setModifier)
                val columnPolicy = f0.s0_2.a(f0.h_2.b, s1.c_2.k, composerImpl, 6)
                val columnKeyHash = composerImpl.T.hashCode()
                val columnLocalMap = composerImpl.l()
                val columnModifier = s1.a_2.c(composerImpl, fillModifier)
                composerImpl.a0()
                if (composerImpl.S) {
                    composerImpl.k(constructor)
                } else {
                    composerImpl.k0()
                }
                g1.b_2.q(composerImpl, columnPolicy, setMeasurePolicy)
                g1.b_2.q(composerImpl, columnLocalMap, setLocalMap)
                if (composerImpl.S || composerImpl.K() != columnKeyHash) {
                    qi.c_2.w(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                g1.b_2.q(composerImpl, columnModifier, setModifier)
                // Each optional slot opens a group with a different constant in W whether or not
                // it is null, and the following p(false) closes it, so the group structure stays
                // balanced in both cases; a non-null slot is invoked with the composer and 0.
                if (top == null) {
                    composerImpl.W(839467357)
                } else {
                    composerImpl.W(-111467740)
                    top.invoke(composerImpl, 0)
                }
                composerImpl.p(false)
                // The gap between the two slots comes from the medium spacing of the current
                // SpacingTheme.
                f0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.l(SpacingTheme.current(composerImpl).medium))
                if (bottom == null) {
                    composerImpl.W(839593341)
                } else {
                    composerImpl.W(-111463676)
                    bottom.invoke(composerImpl, 0)
                }
                composerImpl.p(false)
                // These two p(true) calls close the column and then the box opened above,
                // innermost first.
                composerImpl.p(true)
                composerImpl.p(true)
            } else {
                composerImpl.Q()
            }
            Unit
        }
        18 -> {
            val item = first as Navigation
            val style = second as c3.p0_2
            val composer = p1 as g1.o_2
            val flags = p2 as Int
            val changed = (flags and 3) != 2
            val composerImpl = composer as g1.s_2
            if (composerImpl.N(flags and 1, changed)) {
                // Only the item's title and the style are passed; the other arguments are zeros
                // and nulls, with 131070 as the last Int.
                d1.a5_2.b(item.title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composerImpl, 0, 0, 131070)
            } else {
                composerImpl.Q()
            }
            Unit
        }
        19 -> {
            @Suppress("UNCHECKED_CAST") DrawerMenuItemList(first as List<ui.drawer.DrawerItem>, second as (Navigation) -> Unit)
            Unit
        }
        20 -> {
            val image = first as f2.f_2
            val description = second as String?
            val composer = p1 as g1.o_2
            val flags = p2 as Int
            val changed = (flags and 3) != 2
            val composerImpl = composer as g1.s_2
            if (composerImpl.N(flags and 1, changed)) {
                // The image and the nullable description are forwarded with 12 as the last
                // argument.
                d1.l1_2.b(image, description, null, 0L, composerImpl, 0, 12)
            } else {
                composerImpl.Q()
            }
            Unit
        }
        21 -> {
            hashedContainer(first as s1.p_2, second as o1.c_2, p1 as g1.o_2, g1.b_2.s(49))
            Unit
        }
        22 -> {
            val manager = first as y0.s0_2
            val scope = second as CoroutineScope
            val menuBuilder = p1 as p0.a_2
            val context = p2 as Context
            // The enabled flag is read by casting manager.l to g1.j2_2 and its value to Boolean,
            // so any other stored type fails here.
            val enabled = (manager.l as g1.j2_2).value as Boolean
            val text = manager.n()
            var selection: c3.o0_2? = null
            val selectedText: String? = if (text != null) text.c else null
            val currentSelection = manager.v
            if (currentSelection != null) {
                // The selection is packed into one Long: the upper 32 bits hold the start and the
                // lower 32 bits the end, each mapped through offsetMapping.b before c3.g0_2.b
                // combines them. Example: packed (3 shl 32) or 7 yields start 3 and end 7 before
                // mapping.
                val packed = currentSelection.a
                val offsetMapping = manager.b
                val mapped = c3.g0_2.b(offsetMapping.b((packed shr 32).toInt()), offsetMapping.b((packed and 0xffffffffL).toInt()))
                selection = c3.o0_2(mapped)
            }
            val textToolbar = manager.i
            val onFallback = b0.e0_2(manager, scope, context, 20)
            y0.t_2.a
            // The toolbar path needs API 28 or higher, selected text, a mapped selection and a
            // toolbar of type y0.r_2. If any is missing, onFallback fills the menu, and the
            // o0.b_2.a items are added only when both text and selection exist.
            if (Build.VERSION.SDK_INT >= 28
                && selectedText != null
                && selection != null
                && textToolbar != null
                && textToolbar is y0.r_2
            ) {
                textToolbar.b(menuBuilder, selectedText, selection.a, onFallback)
                o0.b_2.a(menuBuilder, context, enabled, selectedText, selection.a)
            } else {
                onFallback.invoke(menuBuilder)
                if (selectedText != null && selection != null) {
                    o0.b_2.a(menuBuilder, context, enabled, selectedText, selection.a)
                }
            }
            Unit
        }
        else -> {
            // Both paths emit the localized country name; they differ only in the leading flag
            // text and in their constant passed to W.
            val customContent = first as Function2<Any?, Any?, Any?>?
            val country = second as ServerCountryUiState
            val composer = p1 as g1.o_2
            val flags = p2 as Int
            val changed = (flags and 3) != 2
            val composerImpl = composer as g1.s_2
            if (composerImpl.N(flags and 1, changed)) {
                // The leading text is only shown when no custom content is given
                if (customContent == null) {
                    composerImpl.W(1704305491)
                    val rowPolicy = f0.s0_2.a(f0.h_2.e, s1.c_2.l, composerImpl, 54)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val modifierCompanion = s1.m_2.a
                    val rowModifier = s1.a_2.c(composerImpl, modifierCompanion)
                    val constructor = r2.i_2.b
                    composerImpl.a0()
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.k0()
                    }
                    g1.b_2.q(composerImpl, rowPolicy, r2.i_2.e)
                    g1.b_2.q(composerImpl, localMap, r2.i_2.d)
                    val setKeyHash = r2.i_2.f
                    if (composerImpl.S || composerImpl.K() != keyHash) {
                        qi.c_2.w(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    g1.b_2.q(composerImpl, rowModifier, r2.i_2.c)
                    // The flag text is drawn first at the font size from jo.a_2.G(34), with
                    // padding built from the small spacing, followed by the country name in the
                    // same row.
                    val leadingText = country.flagUnicode
                    val fontSize = jo.a_2.G(34)
                    d1.a5_2.b(
                        leadingText,
                        androidx.compose.foundation.layout.b_2.l(modifierCompanion, 0.0F, 0.0F, SpacingTheme.current(composerImpl).small, 0.0F, 11),
                        0L, fontSize, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 24576, 0, 262124
                    )
                    d1.a5_2.b(country.localizedCountryName, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142)
                    // p(true) closes the row node and p(false) closes the group opened by
                    // W(1704305491).
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else {
                    composerImpl.W(1704900598)
                    d1.a5_2.b(country.localizedCountryName, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142)
                    composerImpl.p(false)
                }
            } else {
                composerImpl.Q()
            }
            Unit
        }
    }

    /**
     * Takes the two values first and the case number last, drops the third Int, and forwards to
     * the primary constructor in its own argument order.
     */
    constructor(first: Any?, second: Any?, ignored: Int, caseIndex: Int) : this(caseIndex, first, second)
}
