/*
 * Composes a privacy policy screen as one column holding three parts. At the top, a card shows the
 * title, app name and version through PrivacyPolicyLambda case 0. In the middle, a weighted column
 * hosts a TextView built by LegalTextLambda that shows HTML legal text. At the bottom, a footer
 * card gets the licenses and privacy handlers. PrivacyPolicyContent builds a dirty mask from
 * changed, defaults and the composer's change checks, and skips all emission when N allows it.
 * When finished it stores a lambda in the composer's scope that carries the same arguments.
 */
package app.ads.ui

import android.content.Context
import android.content.res.Resources
import android.text.Html
import android.text.Spanned
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.dispatch2.p0_2
import app.state.n4_2
import app.state.x0_2
import f0.h_2
import f0.r_2
import g1.i1_2
import g1.n1_2
import g1.n_2
import g1.o_2
import g1.s_2
import g1.u0_2
import java.util.Calendar
import outline.ComposeOutlines
import r2.b0_2
import r2.i_2
import s1.m_2
import theme.AppColors
import app.theme.SpacingTheme as AppDimens
import app.util2.l_2
import app.util2.p_2

object PrivacyPolicyScreen {
    @JvmField
    val mainContent: o1.c_2 = o1.c_2(-549456766, PrivacyPolicyStaticLambda(0), false)

    @JvmField
    val extraContent: o1.c_2 = o1.c_2(1360360939, PrivacyPolicyStaticLambda(1), false)

    @JvmStatic
    fun PrivacyPolicyContent(
        appName: String,
        versionName: String?,
        onPrivacyPolicyClick: Function0<*>?,
        onLicensesClick: Function0<*>?,
        composer: o_2,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer as s_2
        composerImpl.Y(522782459)
        // The appName bits are filled only when the caller left the low pair at 0: 4 if f reports
        // a change, 2 otherwise. For example, changed = 0 with an unchanged appName gives 2.
        var dirty = if ((changed and 6) == 0) changed or (if (composerImpl.f(appName)) 4 else 2) else changed
        val privacyDefault = defaults and 4
        var onPrivacy = onPrivacyPolicyClick
        // Bit 4 of defaults marks the privacy handler as defaulted and sets both bits of its pair
        // (0x180). Otherwise h decides between 256 and 128.
        dirty = if (privacyDefault != 0) {
            dirty or 0x180
        } else {
            dirty or (if (composerImpl.h(onPrivacyPolicyClick)) 256 else 128)
        }
        val licensesDefault = defaults and 8
        var onLicenses = onLicensesClick
        // Bit 8 of defaults works the same way for the licenses handler, using 0xc00, or 2048 and
        // 1024.
        dirty = if (licensesDefault != 0) {
            dirty or 0xc00
        } else {
            dirty or (if (composerImpl.h(onLicensesClick)) 2048 else 1024)
        }
        // 0x493 keeps bit 0 and the lower bit of each two-bit pair. A masked result of 1170
        // (0x492) makes the second argument false. For example, dirty = 0x492 gives N(0, false).
        if (composerImpl.N(dirty and 1, (dirty and 0x493) != 1170)) {
            val empty: u0_2 = n_2.a
            // Missing click handlers fall back to a remembered no-op.
            if (privacyDefault != 0) {
                var remembered = composerImpl.K()
                if (remembered === empty) {
                    remembered = com.appodeal.ads.segments.n_2(23)
                    composerImpl.h0(remembered)
                }
                onPrivacy = remembered as Function0<*>
            }
            if (licensesDefault != 0) {
                // Each defaulted handler reads and writes its own slot in turn, so each one keeps
                // a separate no-op across recompositions.
                var remembered = composerImpl.K()
                if (remembered === empty) {
                    remembered = com.appodeal.ads.segments.n_2(23)
                    composerImpl.h0(remembered)
                }
                onLicenses = remembered as Function0<*>
            }
            // The HTML comes from a format resource filled with two other string resources, the
            // current year from Calendar and a link, and is parsed with flags 0. The year is read
            // again every time this branch runs.
            val legalText: Spanned = Html.fromHtml(
                p_2.r(
                    2131951836,
                    arrayOf<Any>(
                        p_2.q(2131951807, composerImpl),
                        p_2.q(2131951837, composerImpl),
                        Calendar.getInstance().get(Calendar.YEAR).toString(),
                        "https://company.example/privacy-policy"
                    ),
                    composerImpl
                ),
                0
            )
            val title = p_2.q(2131951838, composerImpl)
            // The theme comes from the Context composition local, and LegalTextLambda uses it to
            // resolve the text and link colours.
            val theme: Resources.Theme =
                (composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context).theme
            val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.b
            val alignment = s1.c_2.o
            val arrangement = h_2.c
            // The outer column is opened the same way as other layout nodes: create or reuse, then
            // write the policy, locals, key hash and modifier.
            val columnPolicy = r_2.a(arrangement, alignment, composerImpl, 48)
            val keyHash = composerImpl.T.hashCode()
            val locals: i1_2 = composerImpl.l()
            val modifier = s1.a_2.c(composerImpl, fillModifier)
            val constructor: b0_2 = i_2.b
            composerImpl.a0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.k0()
            }
            val setMeasurePolicy = i_2.e
            g1.b_2.q(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocals = i_2.d
            g1.b_2.q(composerImpl, locals, setLocals)
            val setKeyHash = i_2.f
            if (composerImpl.S || composerImpl.K() != keyHash) {
                ComposeOutlines.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            val setModifier = i_2.c
            g1.b_2.q(composerImpl, modifier, setModifier)
            val elevation = AppDimens.current(composerImpl).small
            // The header card uses the surface colour and the small spacing as elevation. Its
            // content is PrivacyPolicyLambda case 0 with title, appName and versionName.
            n4_2.a(
                null, null, AppColors.surfaceColor(x0_2.a(composerImpl), composerImpl), 0L, 0.0f, elevation, null,
                o1.d_2.e(2047007628, PrivacyPolicyLambda(title, appName, versionName, 0), composerImpl),
                composerImpl, 12582912, 91
            )
            if (!(1.0f > 0.0)) {
                g0.a_2.a("invalid weight; must be greater than zero")
            }
            // Weight 1 with fill true makes this inner column take the height left between the
            // header and footer cards.
            val weightedModifier = l_2.D(LayoutWeightElement(1.0f, true), l_2.x(composerImpl))
            val innerPolicy = r_2.a(arrangement, alignment, composerImpl, 48)
            val innerKeyHash = composerImpl.T.hashCode()
            val innerLocals: i1_2 = composerImpl.l()
            val innerModifier = s1.a_2.c(composerImpl, weightedModifier)
            // The inner column reuses the outer column's node constructor and setters. Only its
            // policy, locals, hash and modifier are new.
            composerImpl.a0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.k0()
            }
            g1.b_2.q(composerImpl, innerPolicy, setMeasurePolicy)
            g1.b_2.q(composerImpl, innerLocals, setLocals)
            if (composerImpl.S || composerImpl.K() != innerKeyHash) {
                ComposeOutlines.applyKeyHash(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
            }
            g1.b_2.q(composerImpl, innerModifier, setModifier)
            val bodyStyle: p0_2 = x0_2.b(composerImpl).j
            val isDark: Boolean = zo.n_2.X(composerImpl)
            val verticalPadding = AppDimens.current(composerImpl).large
            val horizontalPadding = AppDimens.current(composerImpl).extraLarge
            val textModifier = androidx.compose.foundation.layout.b_2.j(m_2.a, horizontalPadding, verticalPadding)
            // The factory is rebuilt when bodyStyle, isDark or theme changes. isDark decides the
            // TextView's text and link colours.
            val factoryChanged = composerImpl.f(bodyStyle) or composerImpl.g(isDark) or composerImpl.h(theme)
            var factory = composerImpl.K()
            if (factoryChanged || factory === empty) {
                factory = LegalTextLambda(bodyStyle, isDark, theme)
                composerImpl.h0(factory)
            }
            // The update lambda depends only on legalText, so it is rebuilt only when h reports
            // that legalText changed.
            val textChanged = composerImpl.h(legalText)
            var update = composerImpl.K()
            if (textChanged || update === empty) {
                update = SpannedTextLambda(legalText, 0)
                composerImpl.h0(update)
            }
            // The factory receives the Context and returns the styled TextView, while the update
            // lambda carries legalText.
            androidx.compose.ui.viewinterop.a_2.a(
                factory as Function1<*, *>, textModifier, update as Function1<*, *>, composerImpl, 0
            )
            // Closes the weighted inner column so that the footer card is added to the outer
            // column after it.
            composerImpl.p(true)
            n4_2.a(
                null, null, AppColors.surfaceColor(x0_2.a(composerImpl), composerImpl), 0L, 0.0f, elevation, null,
                o1.d_2.e(-313076093, PrivacyPolicyFooterLambda(onLicenses, onPrivacy, 0), composerImpl),
                composerImpl, 12582912, 91
            )
            composerImpl.p(true)
        } else {
            composerImpl.Q()
        }
        // r() may return null. When it does not, d gets the original changed and defaults together
        // with the handlers, which may be the remembered no-ops.
        val scope: n1_2? = composerImpl.r()
        if (scope != null) {
            scope.d = PrivacyPolicyRestartLambda(appName, versionName, onPrivacy, onLicenses, changed, defaults, 0)
        }
    }
}
