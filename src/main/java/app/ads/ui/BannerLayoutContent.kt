/*
 * Builds one of two composable layouts, chosen by the variant number, each time it is invoked with
 * a composer and an Int: 0 gives a row of two labelled buttons, and any other value gives a column
 * with an image, an info text and a row of two buttons. The two lambdas given at construction are
 * only passed to the first and second button calls and are not invoked in this class. Both paths
 * gate all work on composer.N with the low bits of i and otherwise call composer.Q(). Each nested
 * layout repeats the same sequence: a0(), then k or k0, then three g1.b_2.q calls around a hash
 * check, then p(true).
 */
package app.ads.ui

import androidx.compose.foundation.layout.FillElement
import app.theme.AppColors
import app.theme.ColorSchemes
import app.theme.SpacingTheme
import app.ui.buttons.AppButtons
import app.ui.callbacks.StateSetters
import app.ui.labels.ButtonLabels
import app.ui.text.InfoTexts
import div.TextConcat
import app.util2.l_2
import zo.n_2

class BannerLayoutContent(
    private val firstContent: () -> Unit,
    private val secondContent: () -> Unit,
    private val variant: Int
) : Function2<g1.o_2, Int, Unit> {
    override fun invoke(c: g1.o_2, i: Int) {
        when (variant) {
            0 -> invokeSlideTransition(c, i)
            else -> invokeFadeTransition(c, i)
        }
    }

    // Row with two buttons separated by a spacer.
    private fun invokeSlideTransition(c: g1.o_2, i: Int) {
        val composer = c as g1.s_2
        // (i and 3) != 2 is false only when bit 1 is set and bit 0 is clear: i = 2 or 6 gives
        // false, and i = 0, 1 or 3 gives true.
        if (composer.N(i and 1, (i and 3) != 2)) {
            val tween = androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.layout.c_2.a, f0.g0_2.Min)
            val style = SpacingTheme.current(composer).small
            val semantics1 = androidx.compose.foundation.layout.b_2.j(tween, SpacingTheme.current(composer).medium, style)
            val boxMeasurePolicy = f0.s0_2.a(f0.h_2.b, s1.c_2.l, composer, 54)
            val int = composer.T.hashCode()
            val compositionLocalMap = composer.l()
            val factory = s1.a_2.c(composer, semantics1)
            val constructor = r2.i_2.b
            composer.a0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.k0()
            }
            g1.b_2.q(composer, boxMeasurePolicy, r2.i_2.e)
            g1.b_2.q(composer, compositionLocalMap, r2.i_2.d)
            val function2 = r2.i_2.f
            // int was read from composer.T before a0(); the hash step runs when S is set or when
            // K() returns a value other than int.
            if (composer.S || composer.K() != int) {
                TextConcat.updateHash(int, composer, int, function2)
            }
            g1.b_2.q(composer, factory, r2.i_2.c)
            // The first lambda is paired with firstButtonLabel and the second with
            // secondButtonLabel, with a medium-width spacer between them; swapping the lambdas
            // swaps which label each action carries.
            d1.l3.l(firstContent, null, false, null, null, null, BannerLayoutSingletons.firstButtonLabel, composer, 805306368, 510)
            f0.c_2.b(composer, androidx.compose.foundation.layout.c_2.l(SpacingTheme.current(composer).medium))
            d1.l3.l(secondContent, null, false, null, null, null, BannerLayoutSingletons.secondButtonLabel, composer, 805306368, 510)
            // One p(true) here matches the single a0() above; the other layout opens two and ends
            // with two.
            composer.p(true)
        } else {
            composer.Q()
        }
    }

    // Column with an icon, a text and a row of two buttons.
    private fun invokeFadeTransition(c: g1.o_2, i: Int) {
        val composer = c as g1.s_2
        if (composer.N(i and 1, (i and 3) != 2)) {
            val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
            val horizontalAlignment: s1.f_2 = s1.c_2.o
            val columnMeasurePolicy = f0.r_2.a(f0.h_2.e, horizontalAlignment, composer, 54)
            val int = composer.T.hashCode()
            val compositionLocalMap = composer.l()
            val factory = s1.a_2.c(composer, fillWidth)
            val constructor = r2.i_2.b
            composer.a0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.k0()
            }
            val setMeasurePolicy = r2.i_2.e
            g1.b_2.q(composer, columnMeasurePolicy, setMeasurePolicy)
            val setLocals = r2.i_2.d
            g1.b_2.q(composer, compositionLocalMap, setLocals)
            val function2 = r2.i_2.f
            if (composer.S || composer.K() != int) {
                TextConcat.updateHash(int, composer, int, function2)
            }
            val setModifier = r2.i_2.c
            g1.b_2.q(composer, factory, setModifier)
            val topSpace = SpacingTheme.current(composer).large
            val modifier = s1.m_2.a
            f0.c_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifier, topSpace))
            val painter = l_2.t(2131231237, composer, 6)
            val colorScheme = d1.x0_2.a(composer)
            val baseScheme = ColorSchemes.base
            // The tint is the accent at 0.1 alpha: darkAccent when n_2.X(composer) is true,
            // lightAccent otherwise.
            d1.l1_2.a(
                painter,
                null,
                null,
                AppColors.withAlpha(0.1f, if (n_2.X(composer)) AppColors.darkAccent else AppColors.lightAccent),
                composer,
                48,
                4
            )
            InfoTexts.info(6, composer)
            f0.c_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifier, SpacingTheme.current(composer).extraLarge))
            val rowMeasurePolicy = f0.s0_2.a(f0.h_2.h, s1.c_2.l, composer, 54)
            val rowInt = composer.T.hashCode()
            val rowLocalMap = composer.l()
            val rowFactory = s1.a_2.c(composer, fillWidth)
            composer.a0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.k0()
            }
            g1.b_2.q(composer, rowMeasurePolicy, setMeasurePolicy)
            g1.b_2.q(composer, rowLocalMap, setLocals)
            if (composer.S || composer.K() != rowInt) {
                TextConcat.updateHash(rowInt, composer, rowInt, function2)
            }
            g1.b_2.q(composer, rowFactory, setModifier)
            // K() is compared by identity with the sentinel g1.n_2.a; only then is a new state
            // holding o3.l_2(0L) built and given to h0, and otherwise the value from K() is
            // reused.
            var rememberedSize = composer.K()
            val empty = g1.n_2.a
            if (rememberedSize === empty) {
                rememberedSize = androidx.compose.runtime.d_2.j(o3.l_2(0L))
                composer.h0(rememberedSize)
            }
            val sizeState = rememberedSize as g1.z0
            val density = composer.j(s2.j1_2.h) as o3.c_2
            // The first button takes the width measured for the second one.
            val widthChanged = composer.d(((sizeState.value as o3.l_2).a shr 32).toInt())
            var rememberedWidth = composer.K()
            if (widthChanged || rememberedWidth === empty) {
                // Until something writes to sizeState its Long is 0, so the first pass gives 0 to
                // density.D.
                val width = density.D(((sizeState.value as o3.l_2).a shr 32).toInt())
                rememberedWidth = o3.f_2(width)
                composer.h0(rememberedWidth)
            }
            val firstModifier = androidx.compose.foundation.layout.c_2.l((rememberedWidth as o3.f_2).b)
            val firstHeight = SpacingTheme.current(composer).extraSmall
            AppButtons.render(firstModifier, false, false, o3.f_2(firstHeight), firstContent, ButtonLabels.start, composer, 12582912, 46)
            // StateSetters is built under the same sentinel check, wraps sizeState and goes onto
            // the second button's modifier through a_2.e; the first button's width reads the same
            // sizeState.
            var sizeCallback = composer.K()
            if (sizeCallback === empty) {
                sizeCallback = StateSetters(sizeState, 9)
                composer.h0(sizeCallback)
            }
            @Suppress("UNCHECKED_CAST")
            val secondModifier = androidx.compose.ui.layout.a_2.e(modifier, sizeCallback as Function1<Any?, Unit>)
            val secondHeight = SpacingTheme.current(composer).extraSmall
            AppButtons.render(secondModifier, false, true, o3.f_2(secondHeight), secondContent, ButtonLabels.end, composer, 12583302, 42)
            // Two closes for the two a0() calls: the inner row first, then the column.
            composer.p(true)
            composer.p(true)
        } else {
            composer.Q()
        }
    }
}
