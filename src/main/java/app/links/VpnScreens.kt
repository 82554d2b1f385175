/*
 * Holds Compose screen functions, suspend helpers that open links, and utilities for types,
 * bitmaps, text styles and reflection. The two screen composables share one pattern: they build a
 * dirty mask from `changed`, then either emit layout nodes or take the skip branch, and finally
 * register a restart lambda that receives the values used in that pass. The four link openers run
 * inside `runCatching`. Each rejects unsuitable click arguments by throwing a failure singleton,
 * builds an `Intent`, launches it through `startActivitySuspend`, and succeeds with an `ra.h2_2`
 * labelled with its own name. `approximateType` and `createTypeWithArguments` call each other to
 * turn a type into a lower and upper pair.
 */
@file:JvmName("VpnScreens")

package app.links

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.ui2.AppResources
import app.colors.ColorValues
import app.theme.SpacingTheme
import app.ui.vpn.ServerCountryUiState
import app.ui.vpn.UiState
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * Lays out the selected country and the expandable country list. Items are read from `uiItems` and
 * the selected ones are kept. If any are selected, the first one drives the header: its flag image
 * toggles `expanded` when clicked, or `d1.s_2.b` is shown when it has no flag. Its localized name
 * is then passed to `headerSlot`. `showFlowBanner` receives the same `expanded` state in both
 * cases.
 */
public fun CountryListScreen(
    modifier: s1.p_2?,
    vpnStatusState: UiState,
    uiItems: StateFlow<*>,
    onItemClick: Function1<*, *>,
    headerSlot: o1.c_2,
    composer: g1.o_2,
    changed: Int,
) {
    val composerImpl = composer as g1.s_2
    composerImpl.Y(-1253075816)
    // Each parameter owns a two-bit slot in `dirty`, and a slot is only computed when the caller
    // left it at zero. For example, with `changed = 0` and `f(vpnStatusState)` true, `dirty`
    // becomes `6 or 32 = 38`.
    var dirty = changed or 6
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composerImpl.f(vpnStatusState)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composerImpl.h(uiItems)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composerImpl.h(onItemClick)) 2048 else 1024
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or if (composerImpl.h(headerSlot)) 16384 else 8192
    }
    val appliedModifier: s1.p_2?
    if (composerImpl.N(dirty and 1, (dirty and 0x2493) != 9362)) {
        composerImpl.S()
        val companion = s1.m_2.a
        // The caller's `modifier` is kept only when bit 1 of `changed` is set and `x()` returns
        // false; otherwise `appliedModifier` is the `s1.m_2.a` companion.
        if ((changed and 1) != 0 && !composerImpl.x()) {
            composerImpl.Q()
            appliedModifier = modifier
        } else {
            appliedModifier = companion
        }
        composerImpl.q()
        val measurePolicy = f0.r_2.a(f0.h_2.e, s1.c_2.o, composerImpl, 54)
        // The hash is read before the node is created so that the comparison at the `K()` check
        // below uses the value of this pass.
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val materializedModifier = s1.a_2.c(composerImpl, appliedModifier)
        val nodeConstructor = r2.i_2.b
        composerImpl.a0()
        if (composerImpl.S) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.k0()
        }
        g1.b_2.q(composerImpl, measurePolicy, r2.i_2.e)
        g1.b_2.q(composerImpl, localMap, r2.i_2.d)
        val setCompositeKeyHash = r2.i_2.f
        // `qi.c_2.w` runs only when `S` is set or the stored value differs from
        // `compositeKeyHash`, so an unchanged hash is not written again.
        if (composerImpl.S || composerImpl.K() != compositeKeyHash) {
            qi.c_2.w(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        g1.b_2.q(composerImpl, materializedModifier, r2.i_2.c)
        // The value is compared with the sentinel `g1.n_2.a`. Only on a match is a new state
        // created, initialised to false and passed to `h0`, so later passes reuse the stored
        // object.
        var expandedState = composerImpl.K()
        val emptySlot = g1.n_2.a
        if (expandedState == emptySlot) {
            expandedState = androidx.compose.runtime.d_2.j(false)
            composerImpl.h0(expandedState)
        }
        val expanded = expandedState as g1.z0
        // `(dirty shr 6) and 0xe` moves the `uiItems` slot (bits 0x180) down. For example, 256
        // becomes 4 and 128 becomes 2.
        val items = vt.a_2.r(uiItems, composerImpl, (dirty shr 6) and 0xe).value as List<*>
        val selectedCountries = ArrayList<Any?>()
        for (item in items) {
            if ((item as ServerCountryUiState).selected) {
                selectedCountries.add(item)
            }
        }
        // An empty selection becomes null, so no flag or header is produced. When several items
        // are selected, only the first one is used.
        val selectedItems = if (selectedCountries.isEmpty()) null else selectedCountries
        if (selectedItems == null) {
            composerImpl.W(-1547465220)
            composerImpl.p(false)
        } else {
            composerImpl.W(-1547465219)
            val selectedCountry = selectedItems[0] as ServerCountryUiState
            val flagRes = selectedCountry.iconResId
            val countryName = selectedCountry.localizedCountryName
            if (flagRes != null) {
                composerImpl.W(775642616)
                // The flag image gets a content description built from the localized country name,
                // and is sized with `SpacingTheme.flagSize`.
                val flag = u8.l_2.t(flagRes, composerImpl, 0)
                val description = "Selected country is " + countryName
                val flagModifier = androidx.compose.foundation.layout.c_2.h(
                    companion,
                    SpacingTheme.current(composerImpl).flagSize,
                )
                // The click lambda built by `ce.b_2` from `expanded` is created once behind the
                // same sentinel check and then reused, so the image modifier receives the same
                // function object on each pass.
                var onFlagClick = composerImpl.K()
                if (onFlagClick == emptySlot) {
                    onFlagClick = ce.b_2(expanded, 12)
                    composerImpl.h0(onFlagClick)
                }
                u8.j.a(
                    flag,
                    description,
                    androidx.compose.foundation.a_2.d(flagModifier, false, null, null, onFlagClick as Function0<*>, 15),
                    null,
                    p2.j.a,
                    0.0f,
                    composerImpl,
                    24576,
                    104,
                )
                composerImpl.p(false)
            } else {
                composerImpl.W(776214814)
                // When there is no flag resource, both lambdas are wrapped through `o1.d_2.e`. The
                // second one captures the selected country and `expanded`.
                d1.s_2.b(
                    o1.d_2.e(1411815071, yd.b_2(vpnStatusState, 0), composerImpl),
                    null,
                    o1.d_2.e(-869789731, b0.a1(3, selectedCountry, expanded), composerImpl),
                    composerImpl,
                    390,
                )
                composerImpl.p(false)
            }
            // `(dirty shr 9) and 0x70` brings the `headerSlot` slot (0x6000) down to 0x30. For
            // example, 16384 becomes 32.
            headerSlot.invoke(countryName, composerImpl, (dirty shr 9) and 0x70)
            composerImpl.p(false)
        }
        val shiftedDirty = dirty shr 3
        // Runs whether or not anything is selected, so the list can be opened through `expanded`
        // even when no header was built.
        @Suppress("UNCHECKED_CAST") app.util2.AppHelpers.showFlowBanner(expanded as androidx.compose.runtime.MutableState<Boolean>, uiItems as StateFlow<List<app.ui.vpn.ServerCountryUiState>>, onItemClick as (app.ui.vpn.ServerCountryUiState) -> Unit)
        composerImpl.p(true)
    } else {
        composerImpl.Q()
        appliedModifier = modifier
    }
    // Restarts this screen on recomposition.
    val scope = composerImpl.r()
    if (scope != null) {
        // The lambda captures `appliedModifier` rather than the original parameter, so a restart
        // reuses the modifier chosen in this pass.
        scope.d = a0.j(appliedModifier, vpnStatusState, uiItems, onItemClick, headerSlot, changed, 8)
    }
}

/**
 * Builds a full-width column: a top row with a background and padding that holds the app icon and,
 * when present, `headerSlot`, followed by a padded area that hosts `content`.
 */
public fun HeaderScreen(
    headerSlot: Function2<*, *, *>?,
    enabled: Boolean,
    content: o1.c_2,
    composer: g1.o_2,
    changed: Int,
) {
    val composerImpl = composer as g1.s_2
    composerImpl.Y(-60281393)
    // `0x30` forces the `enabled` slot, so that parameter is never compared.
    val dirty = changed or 0x30
    var isEnabled = enabled
    // `dirty` always carries 16 inside `0x93`, so the result equals 146 (128 + 16 + 2) only when
    // `changed` has bits 128 and 2 set and bit 1 clear.
    if (composerImpl.N(dirty and 1, (dirty and 0x93) != 146)) {
        val companion = s1.m_2.a
        val fillWidth = androidx.compose.foundation.layout.c_2.b(companion, 1.0f)
        composerImpl.W(-2095835436)
        val insetsModifier = u8.l_2.D(companion, u8.l_2.x(composerImpl))
        composerImpl.p(false)
        val columnModifier = fillWidth.e(insetsModifier)
        val alignment = s1.c_2.o
        val columnPolicy = f0.r_2.a(f0.h_2.c, alignment, composerImpl, 48)
        val columnKeyHash = composerImpl.T.hashCode()
        val columnLocals = composerImpl.l()
        val columnMaterialized = s1.a_2.c(composerImpl, columnModifier)
        val nodeConstructor = r2.i_2.b
        composerImpl.a0()
        if (composerImpl.S) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.k0()
        }
        // The setter references are kept in locals because the logo row and the content column
        // further down apply the same three setters.
        val setMeasurePolicy = r2.i_2.e
        g1.b_2.q(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocals = r2.i_2.d
        g1.b_2.q(composerImpl, columnLocals, setLocals)
        val setCompositeKeyHash = r2.i_2.f
        if (composerImpl.S || composerImpl.K() != columnKeyHash) {
            qi.c_2.w(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash)
        }
        val setModifier = r2.i_2.c
        g1.b_2.q(composerImpl, columnMaterialized, setModifier)
        val backgroundModifier = androidx.compose.foundation.a_2.b(
            androidx.compose.foundation.layout.c_2.a,
            d1.x0_2.a(composerImpl).r,
            z1.j0_2.a,
        )
        val verticalPadding = SpacingTheme.current(composerImpl).large
        val logoRowModifier = androidx.compose.foundation.layout.b_2.j(
            backgroundModifier,
            SpacingTheme.current(composerImpl).medium,
            verticalPadding,
        )
        val logoRowPolicy = f0.r_2.a(f0.h_2.e, alignment, composerImpl, 54)
        val logoRowKeyHash = composerImpl.T.hashCode()
        val logoRowLocals = composerImpl.l()
        val logoRowMaterialized = s1.a_2.c(composerImpl, logoRowModifier)
        composerImpl.a0()
        if (composerImpl.S) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.k0()
        }
        g1.b_2.q(composerImpl, logoRowPolicy, setMeasurePolicy)
        g1.b_2.q(composerImpl, logoRowLocals, setLocals)
        if (composerImpl.S || composerImpl.K() != logoRowKeyHash) {
            qi.c_2.w(logoRowKeyHash, composerImpl, logoRowKeyHash, setCompositeKeyHash)
        }
        g1.b_2.q(composerImpl, logoRowMaterialized, setModifier)
        val logoModifier = androidx.compose.foundation.layout.c_2.h(
            companion,
            SpacingTheme.current(composerImpl).drawerHeaderIcon,
        )
        // The `Context` from the composition local is needed to resolve the icon resource id
        // through `AppResources.getIconResId`.
        val context = composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context
        u8.j.a(
            u8.l_2.t(AppResources.getIconResId(context), composerImpl, 0),
            "VPN Tube logo",
            logoModifier,
            null,
            null,
            0.0f,
            composerImpl,
            48,
            120,
        )
        // With a null slot, only the group marker is recorded. Otherwise a spacer of
        // `SpacingTheme.medium` width precedes `ContentWrapper`.
        if (headerSlot == null) {
            composerImpl.W(-1808623258)
        } else {
            composerImpl.W(-1808623257)
            f0.c_2.b(
                composerImpl,
                androidx.compose.foundation.layout.c_2.c(companion, SpacingTheme.current(composerImpl).medium),
            )
            ContentWrapper(headerSlot, composerImpl, 0)
        }
        // The first call closes the conditional group and the second closes the logo row, in
        // reverse order of opening.
        composerImpl.p(false)
        composerImpl.p(true)
        // The padding values are medium, zero, medium and medium, taken from `SpacingTheme`.
        val contentModifier = androidx.compose.foundation.layout.b_2.l(
            androidx.compose.foundation.layout.c_2.b(companion, 1.0f),
            SpacingTheme.current(composerImpl).medium,
            0.0f,
            SpacingTheme.current(composerImpl).medium,
            SpacingTheme.current(composerImpl).medium,
            2,
        )
        val contentPolicy = f0.r_2.a(f0.h_2.g, s1.c_2.n, composerImpl, 6)
        val contentKeyHash = composerImpl.T.hashCode()
        val contentLocals = composerImpl.l()
        val contentMaterialized = s1.a_2.c(composerImpl, contentModifier)
        composerImpl.a0()
        if (composerImpl.S) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.k0()
        }
        g1.b_2.q(composerImpl, contentPolicy, setMeasurePolicy)
        g1.b_2.q(composerImpl, contentLocals, setLocals)
        if (composerImpl.S || composerImpl.K() != contentKeyHash) {
            qi.c_2.w(contentKeyHash, composerImpl, contentKeyHash, setCompositeKeyHash)
        }
        g1.b_2.q(composerImpl, contentMaterialized, setModifier)
        content.invoke(composerImpl, 6)
        // After the body has run, the restart lambda receives true whatever `enabled` was passed.
        // In the skip branch it keeps the passed value.
        isEnabled = true
        composerImpl.p(true)
        composerImpl.p(true)
    } else {
        composerImpl.Q()
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.d = be.l_2(headerSlot, isEnabled, content, changed)
    }
}

// Provides a title style derived from the default text style.
public fun ThemedContent(changed: Int, composer: g1.o_2) {
    // Derives a title style from `defaultTextStyle` and provides it to the `xd.a_2` content
    // lambda.
    val composerImpl = composer as g1.s_2
    composerImpl.Y(-1355063264)
    if (composerImpl.N(changed and 1, (changed and 3) != 2)) {
        // `defaultTextStyle` performs its own `K()` lookup, so that lookup always precedes the one
        // below within a pass.
        val baseStyle = defaultTextStyle(composerImpl)
        // The colour is `z1.s_2.d` when `zo.n_2.X` returns true, otherwise
        // `ColorValues.titleText`.
        val color = if (zo.n_2.X(composerImpl)) z1.s_2.d else ColorValues.titleText
        // The style is built only when the sentinel is found, so the colour and size chosen in
        // that pass are the ones stored.
        var titleStyle = composerImpl.K()
        if (titleStyle == g1.n_2.a) {
            val letterSpacing = jo.a_2.G(0)
            val lineHeight = jo.a_2.G(21)
            val fontSize = baseStyle.a.b
            jo.a_2.o(fontSize)
            // The size is the base size times 1.05, and bits 32–39 of the original packed value
            // are kept. For example, a base size of 20 yields 21.
            titleStyle = c3.p0_2.a(
                baseStyle,
                color,
                jo.a_2.M((o3.o_2.c(fontSize) * 1.05).toFloat(), 0xff00000000L and fontSize),
                null,
                null,
                letterSpacing,
                5,
                lineHeight,
                null,
                0,
                16613244,
            )
            composerImpl.h0(titleStyle)
        }
        val style = titleStyle as c3.p0_2
        g1.b_2.b(arrayOf<g1.l1_2>(), o1.d_2.e(962794336, xd.a_2(style), composerImpl), composerImpl, 48)
    } else {
        composerImpl.Q()
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.d = mg.a_2(changed, 28)
    }
}

public fun ContentWrapper(content: Function2<*, *, *>, composer: g1.o_2, changed: Int) {
    val composerImpl = composer as g1.s_2
    composerImpl.Y(1740326050)
    // The `content` slot is 4 when `h(content)` is true, otherwise 2, and it is ORed with whatever
    // the caller passed.
    val dirty = (if (composerImpl.h(content)) 4 else 2) or changed
    // The body is skipped only when the low two bits equal exactly 2.
    if (composerImpl.N(dirty and 1, (dirty and 3) != 2)) {
        g1.b_2.b(
            arrayOf<g1.l1_2>(),
            o1.d_2.e(-236783646, be.r_2(content, 3, 0.toByte()), composerImpl),
            composerImpl,
            48,
        )
    } else {
        composerImpl.Q()
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.d = be.r_2(changed, content)
    }
}

/**
 * Suspends the caller until `startActivity` returns on `ioDispatcher`. Any exception it throws
 * reaches the caller.
 */
public suspend fun startActivitySuspend(
    context: Context,
    intent: Intent,
    ioDispatcher: CoroutineDispatcher,
) {
    withContext(ioDispatcher) {
        context.startActivity(intent)
    }
}

public suspend fun openInEmbeddedBrowser(
    clickArgs: ra.b3_2,
    context: Context,
    startEmbeddedBrowserUseCase: Function1<Any?, Any?>,
    intentFactory: m8.b_2,
    ioDispatcher: CoroutineDispatcher,
): Result<ra.h2_2> = runCatching {
    // Any click preference other than `CLICK_PREFERENCE_EMBEDDED` yields a `StopFailure` result
    // before any side effect happens.
    if (clickArgs.b != ra.z3_2.CLICK_PREFERENCE_EMBEDDED) {
        throw StopFailure.INSTANCE
    }
    // The use case runs before the intent is built, so it has already been invoked even if
    // `intentFactory` or the launch then fails.
    startEmbeddedBrowserUseCase(clickArgs.a)
    val intent = intentFactory.invoke(ra.k4_2.a(clickArgs).a) as Intent
    startActivitySuspend(context, intent, ioDispatcher)
    ra.h2_2("openInEmbeddedBrowser")
}

public suspend fun openDeepLink(
    clickArgs: ra.b3_2,
    context: Context,
    deepLinkMatcher: ra.ab_2,
    toUri: Function1<Any?, Any?>,
    consumeDeepLink: Function1<Any?, Any?>,
    ioDispatcher: CoroutineDispatcher,
): Result<ra.h2_2> = runCatching {
    // When the matcher rejects `clickArgs.a`, a `StartFailure` result is returned and no intent is
    // built.
    if (!deepLinkMatcher.a(clickArgs.a)) {
        throw StartFailure.INSTANCE
    }
    // The raw link is converted by `toUri`, and `consumeDeepLink` must return an `Intent`; any
    // other type fails the cast inside `runCatching`.
    val deepLinkIntent = consumeDeepLink(toUri(clickArgs.a)) as Intent
    startActivitySuspend(context, deepLinkIntent, ioDispatcher)
    ra.h2_2("openDeepLink")
}

/**
 * Returns a lower and upper pair for `type`. For types accepted by `tr.c_2.l`, both parts from
 * `tr.c_2.m` and `tr.c_2.E` are approximated and recombined. A `gr.b_2` constructor is resolved by
 * its projection's variance. Otherwise each argument is approximated recursively and rebuilt
 * through `createTypeWithArguments`.
 */
internal fun approximateType(type: tr.w_2): yr.a_2 {
    if (tr.c_2.l(type)) {
        val lowerApproximation = approximateType(tr.c_2.m(type))
        val upperApproximation = approximateType(tr.c_2.E(type))
        // The lower result combines the lower bound of the first part with the lower bound of the
        // second, and the upper result does the same with the upper bounds. Both are then passed
        // through `tr.c_2.i` with the original `type`.
        val lower = tr.c_2.i(
            tr.c_2.f(
                tr.c_2.m(lowerApproximation.a as tr.w_2),
                tr.c_2.E(upperApproximation.a as tr.w_2),
            ),
            type,
        )
        val upper = tr.c_2.i(
            tr.c_2.f(
                tr.c_2.m(lowerApproximation.b as tr.w_2),
                tr.c_2.E(upperApproximation.b as tr.w_2),
            ),
            type,
        )
        return yr.a_2(lower, upper)
    }
    val typeConstructor = type.s0()
    if (type.s0() is gr.b_2) {
        val typeProjection = (typeConstructor as gr.b_2).a()
        val projectedType = typeProjection.b()
        val capturedType = tr.x0_2.h(projectedType, type.t0())
        // An `IN_VARIANCE` projection pairs the captured type with `J(type).o()` as upper bound.
        // An `OUT_VARIANCE` projection pairs `J(type).n()` as lower bound with the captured type.
        // Any other variance throws `AssertionError`.
        when (typeProjection.a()) {
            tr.a1.IN_VARIANCE -> {
                val bound = zo.n_2.J(type).o()
                return yr.a_2(capturedType, bound)
            }
            tr.a1.OUT_VARIANCE -> {
                val bound = tr.x0_2.h(zo.n_2.J(type).n(), type.t0())
                return yr.a_2(bound, capturedType)
            }
            else -> {
                val msg = "Only nontrivial projections should have been captured, not: " + typeProjection
                throw AssertionError(msg)
            }
        }
    }
    // A type with no arguments, or whose argument count differs from the constructor's parameter
    // count, is returned as both bounds unchanged.
    if (type.q0().isEmpty() || type.q0().size != typeConstructor.getParameters().size) {
        return yr.a_2(type, type)
    }
    val substitutionArguments = ArrayList<yr.e_2>()
    val substitutionTypeParameters = ArrayList<yr.e_2>()
    val parameters = type.q0()
    val typeParameters = typeConstructor.getParameters()
    // Arguments are paired with parameters by position, and the mismatch check above guarantees
    // the two lists have equal length.
    for (element in zo.o_2.Q0(parameters, typeParameters)) {
        val item = element as Pair<*, *>
        val typeArgument = item.first as tr.o0_2?
        val typeParameterDescriptor = item.second as dq.u0_2?
        val variance = typeParameterDescriptor!!.n()
        if (variance == null) {
            tr.u0_2.a(35)
            throw NullPointerException()
        }
        if (typeArgument == null) {
            tr.u0_2.a(36)
            throw NullPointerException()
        }
        // A star argument (`c()` true) is treated as `OUT_VARIANCE`. Otherwise the parameter's
        // variance and the argument's projection are combined through `tr.u0_2.b`.
        val kind = if (typeArgument.c()) {
            tr.a1.OUT_VARIANCE
        } else {
            tr.u0_2.b(variance, typeArgument.a())
        }
        // The triple holds parameter, lower and upper. For example, an invariant argument `T`
        // gives `(param, T, T)`.
        val capturedPair = when (kind) {
            tr.a1.INVARIANT -> yr.e_2(
                typeParameterDescriptor,
                typeArgument.b(),
                typeArgument.b(),
            )
            tr.a1.IN_VARIANCE -> yr.e_2(
                typeParameterDescriptor,
                typeArgument.b(),
                jr.d_2.e(typeParameterDescriptor).o(),
            )
            tr.a1.OUT_VARIANCE -> yr.e_2(
                typeParameterDescriptor,
                jr.d_2.e(typeParameterDescriptor).n(),
                typeArgument.b(),
            )
        }
        // Star arguments go into both lists unchanged and are not approximated further.
        if (typeArgument.c()) {
            substitutionArguments.add(capturedPair)
            substitutionTypeParameters.add(capturedPair)
            continue
        }
        val typeApproximationOfLower = approximateType(capturedPair.b)
        val newLowerType = typeApproximationOfLower.a as tr.w_2
        val newUpperType = typeApproximationOfLower.b as tr.w_2
        val typeApproximationOfUpper = approximateType(capturedPair.c)
        val newUpperOfLowerType = typeApproximationOfUpper.a as tr.w_2
        val newUpperOfUpperType = typeApproximationOfUpper.b as tr.w_2
        val typeParameter = capturedPair.a
        // The first list narrows the argument, using the upper bound of its lower part and the
        // lower bound of its upper part. The second list widens it, using the lower of the lower
        // and the upper of the upper.
        substitutionArguments.add(yr.e_2(typeParameter, newUpperType, newUpperOfLowerType))
        substitutionTypeParameters.add(yr.e_2(typeParameter, newLowerType, newUpperOfUpperType))
    }
    // The lower bound collapses when some argument's bounds are not in subtype order.
    val lowerIsNothing = substitutionArguments.any { !ur.d_2.a.b(it.b, it.c) }
    return yr.a_2(
        if (lowerIsNothing) {
            // If any pair in the first list fails `ur.d_2.a.b(b, c)`, the lower result is
            // `J(type).n()` instead of a rebuilt type.
            zo.n_2.J(type).n()
        } else {
            createTypeWithArguments(type, substitutionArguments)
        },
        createTypeWithArguments(type, substitutionTypeParameters),
    )
}

public suspend fun openInNativeBrowser(
    clickArgs: ra.b3_2,
    context: Context,
    toUri: Function1<Any?, Any?>,
    consumeDeepLink: Function1<Any?, Any?>,
    ioDispatcher: CoroutineDispatcher,
): Result<ra.h2_2> = runCatching {
    // Requires `CLICK_PREFERENCE_NATIVE`; any other preference yields a `StopFailure` result.
    if (clickArgs.b != ra.z3_2.CLICK_PREFERENCE_NATIVE) {
        throw StopFailure.INSTANCE
    }
    // The link is taken from `ra.k4_2.a(clickArgs)`, not from `clickArgs.a` directly.
    val deeplinkIntent = consumeDeepLink(toUri(ra.k4_2.a(clickArgs).a)) as Intent
    startActivitySuspend(context, deeplinkIntent, ioDispatcher)
    ra.h2_2("openInNativeBrowser")
}

public suspend fun openUnsecureLink(
    clickArgs: ra.b3_2?,
    context: Context,
    toUri: Function1<Any?, Any?>,
    getSettings: Function1<Any?, Any?>,
    ioDispatcher: CoroutineDispatcher,
): Result<ra.h2_2> = runCatching {
    // The scheme comparison is exact and case-sensitive, so `https`, `HTTP` or a null scheme all
    // yield an `UnknownFailure` result, as does a null `clickArgs`.
    if (clickArgs == null || (toUri(clickArgs.a) as Uri).scheme != "http") {
        throw UnknownFailure.INSTANCE
    }
    // `toUri` is called a second time here, and its result is passed to `getSettings`, which must
    // return an `Intent`.
    val deeplinkIntent = getSettings(toUri(clickArgs.a)) as Intent
    startActivitySuspend(context, deeplinkIntent, ioDispatcher)
    ra.h2_2("openUnsecureLink")
}

/**
 * Resolves against the application context's files directory. For example, `"prefs"` gives
 * `<filesDir>/datastore/prefs`.
 */
public fun Context.datastoreFile(fileName: String): File =
    File(applicationContext.filesDir, "datastore/" + fileName)

@Throws(IOException::class)
public fun decodeRotatedBitmap(length: Int, data: ByteArray): Bitmap {
    var rotationAngle = 0
    val bitmap = BitmapFactory.decodeByteArray(data, 0, length, null)
        ?: throw u5.b0_2.a(IllegalStateException(), "Could not decode image data")
    // The EXIF data is read from the whole `data` array, not just the first `length` bytes. The
    // stream is closed after parsing.
    val exif = ByteArrayInputStream(data).use { inputStream -> g5.g_2(inputStream) }
    val tag = exif.c("Orientation")
    // A missing tag or a `NumberFormatException` falls back to 1, which leaves the angle at 0.
    val orientation = if (tag != null) {
        try {
            tag.e(exif.e)
        } catch (e: NumberFormatException) {
            1
        }
    } else {
        1
    }
    // Orientations 3 and 4 map to 180 degrees, 5 and 8 to 270, and 6 and 7 to 90. Any other value
    // keeps 0 and returns the decoded bitmap as is.
    when (orientation) {
        3, 4 -> rotationAngle = 180
        5, 8 -> rotationAngle = 270
        6, 7 -> rotationAngle = 90
        else -> {}
    }
    if (rotationAngle != 0) {
        val matrix = Matrix()
        matrix.postRotate(rotationAngle.toFloat())
        // For example, orientation 6 on a 400×300 bitmap yields a 300×400 bitmap rotated by 90
        // degrees.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
    }
    return bitmap
}

/**
 * Builds a body style from the composition-local text style: a font family from one font resource,
 * letter spacing 1, line height 20, the weight `g3.t_2.e`, and the size scaled by 0.95. For
 * example, 20 becomes 19. The style is created only when the `K()` lookup returns the sentinel.
 */
public fun defaultTextStyle(composer: g1.o_2): c3.p0_2 {
    val localTextStyle = d1.a5_2.a
    val composerImpl = composer as g1.s_2
    val baseStyle = composerImpl.j(localTextStyle) as c3.p0_2
    // The colour is `z1.s_2.d` when `zo.n_2.X` returns true, otherwise `ColorValues.bodyText`.
    val color = if (zo.n_2.X(composerImpl)) z1.s_2.d else ColorValues.bodyText
    var textStyle = composerImpl.K()
    if (textStyle == g1.n_2.a) {
        val fonts = arrayOf<g3.b0_2>(p8.u_2.b(2131296266))
        val fontFamily = g3.n_2(zo.n_2.c(fonts))
        val letterSpacing = jo.a_2.G(1)
        val lineHeight = jo.a_2.G(20)
        val fontWeight = g3.t_2.e
        val fontSize = baseStyle.a.b
        jo.a_2.o(fontSize)
        textStyle = c3.p0_2.a(
            baseStyle,
            color,
            jo.a_2.M((o3.o_2.c(fontSize) * 0.95).toFloat(), 0xff00000000L and fontSize),
            fontWeight,
            fontFamily,
            letterSpacing,
            3,
            lineHeight,
            null,
            0,
            16613208,
        )
        composerImpl.h0(textStyle)
    }
    return textStyle as c3.p0_2
}

/**
 * For non-empty text, `d` is compared at `currentValue` and at a neighbouring offset. If either
 * the previous offset (when `currentValue > 0`) or the next one (when `currentValue` is below the
 * length) gives the same value, the result comes from `cursorOffset.a`; otherwise, and always for
 * empty text, it comes from `cursorOffset.h`.
 */
public fun createTextFieldValue(
    cursorOffset: c3.m0_2,
    currentValue: Int,
): n3.j {
    val textFieldValue = cursorOffset.a
    val layoutResult = cursorOffset.b
    if (textFieldValue.a.c.length != 0) {
        val lineIndex = layoutResult.d(currentValue)
        val needsAdjustment = if (currentValue != 0 && lineIndex == layoutResult.d(currentValue - 1)) {
            true
        } else if (currentValue != textFieldValue.a.c.length && lineIndex == layoutResult.d(
                currentValue + 1
            )
        ) {
            true
        } else {
            false
        }
        if (needsAdjustment) {
            return cursorOffset.a(currentValue)
        }
    }
    return cursorOffset.h(currentValue)
}

/**
 * Returns false as soon as a backing field, getter or (for `up.l_2`) setter exists and reports
 * `isAccessible` false. Members that resolve to null are skipped, so a property with none of them
 * returns true.
 */
public fun xp.p1_2<*>.isAccessibleProperty(): Boolean {
    if (this is up.l_2<*>) {
        val field = ud.f_2.k(this)
        if (field != null && !field.isAccessible) {
            return false
        }
        val getterMethod = ud.f_2.l(getter)
        if (getterMethod != null && !getterMethod.isAccessible) {
            return false
        }
        val setterMethod = ud.f_2.l(setter)
        if (setterMethod != null && !setterMethod.isAccessible) {
            return false
        }
    } else {
        val field = ud.f_2.k(this)
        if (field != null && !field.isAccessible) {
            return false
        }
        val getterMethod = ud.f_2.l(getter)
        if (getterMethod != null && !getterMethod.isAccessible) {
            return false
        }
    }
    return true
}

/**
 * Bit 256 is checked first, so when both bits are set the inline `n` wins over the `typeTable`
 * lookup of `o`. With neither bit set, the result is null.
 */
internal fun xq.p0_2.getExpandedType(typeTable: bt.u_2): xq.p0_2? {
    return if ((d and 256) == 256) {
        n
    } else {
        if ((d and 512) == 512) typeTable.a(o) else null
    }
}

/**
 * Bit 32 selects the inline `k`, and bit 64 looks up `l` in `typeTable`. With neither bit set, the
 * result is null.
 */
internal fun xq.x_2.getReceiverType(typeTable: bt.u_2): xq.p0_2? {
    return when {
        (d and 32) == 32 -> k
        (d and 64) == 64 -> typeTable.a(l)
        else -> null
    }
}

/**
 * Turns each `(a, b, c)` triple into a projection. When `b` and `c` are the same or `a` has
 * `IN_VARIANCE`, `b` is used without a variance. Otherwise the type is projected as `OUT`, or as
 * `IN` when `aq.i_2.x(c)` and `c.t0()` both hold. A projection collapses to `INVARIANT` when it
 * matches `a`'s own variance. The projections then replace the arguments of `type` through
 * `tr.c_2.q`.
 */
internal fun createTypeWithArguments(
    type: tr.w_2,
    arguments: ArrayList<yr.e_2>,
): tr.w_2 {
    type.q0().size
    arguments.size
    val newArguments = ArrayList<tr.f0_2>(zo.p_2.G(arguments, 10))
    for (argument in arguments) {
        val substitutionArgument = argument.c
        val typeParameterDescriptor = argument.b
        val typeArgument = argument.a
        ur.d_2.a.b(typeParameterDescriptor, substitutionArgument)
        val projection: tr.f0_2
        // This branch needs `b != c` and a non-`IN` variance on `a`. When `aq.i_2.E(b)` holds, `c`
        // is projected as `OUT`, or as `INVARIANT` when `a` is declared `OUT`.
        if (typeParameterDescriptor != substitutionArgument && typeArgument.n() != tr.a1.IN_VARIANCE) {
            if (aq.i_2.E(typeParameterDescriptor) && typeArgument.n() != tr.a1.IN_VARIANCE) {
                val kind = if (tr.a1.OUT_VARIANCE == typeArgument.n()) tr.a1.INVARIANT else tr.a1.OUT_VARIANCE
                projection = tr.f0_2(
                    substitutionArgument,
                    kind,
                )
            } else {
                // A null `c` is reported through `aq.i_2.a(140)` before the `NullPointerException`
                // is thrown.
                if (substitutionArgument == null) {
                    aq.i_2.a(140)
                    throw NullPointerException()
                }
                projection = if (aq.i_2.x(substitutionArgument) && substitutionArgument.t0()) {
                    val kind = if (tr.a1.IN_VARIANCE == typeArgument.n()) tr.a1.INVARIANT else tr.a1.IN_VARIANCE
                    tr.f0_2(
                        typeParameterDescriptor,
                        kind,
                    )
                } else {
                    val kind = if (tr.a1.OUT_VARIANCE == typeArgument.n()) tr.a1.INVARIANT else tr.a1.OUT_VARIANCE
                    tr.f0_2(
                        substitutionArgument,
                        kind,
                    )
                }
            }
        } else {
            projection = tr.f0_2(typeParameterDescriptor)
        }
        newArguments.add(projection)
    }
    return tr.c_2.q(
        type,
        newArguments,
        null,
        6,
    )
}

/**
 * Bit 8 selects the inline `h`, and bit 16 looks up `i` in `typeTable`. With neither bit set, it
 * throws `IllegalStateException`.
 */
public fun xq.x_2.getReturnTypeOfFunction(typeTable: bt.u_2): xq.p0_2 {
    return when {
        (d and 8) == 8 -> h
        (d and 16) == 16 -> typeTable.a(i)
        else -> throw IllegalStateException("No returnType in ProtoBuf.Function")
    }
}

/**
 * Uses the same bit layout as the function variant, with bit 8 for inline `h` and bit 16 for a
 * `typeTable` lookup. Only the exception message differs.
 */
public fun xq.f0_2.getReturnTypeOfProperty(typeTable: bt.u_2): xq.p0_2 {
    return when {
        (d and 8) == 8 -> h
        (d and 16) == 16 -> typeTable.a(i)
        else -> throw IllegalStateException("No returnType in ProtoBuf.Property")
    }
}

public fun shadow(
    modifier: s1.p_2,
    elevation: Float,
    shape: z1.n0_2,
    ambientColor: Long,
    spotColor: Long,
    defaults: Int,
): s1.p_2 {
    // The clip flag follows the elevation, so it is true exactly when `elevation > 0`.
    val clip = elevation.compareTo(0f) > 0
    // Bits 8 and 0x10 of `defaults` replace the ambient and spot colours with `z1.z_2.a`.
    val ambient = if ((defaults and 8) != 0) z1.z_2.a else ambientColor
    val spot = if ((defaults and 0x10) != 0) z1.z_2.a else spotColor
    // When the elevation is 0 or below, the modifier is returned unchanged. For example, an
    // elevation of 4 adds a clipped shadow element.
    if (elevation.compareTo(0f) <= 0 && !clip) {
        return modifier
    }
    return modifier.e(ShadowGraphicsLayerElement(elevation, shape, clip, ambient, spot))
}

/**
 * Joins the class's internal name and the member descriptor with a dot. For example, an internal
 * name `X` and descriptor `f()V` give `X.f()V`. When `cq.d_2.f` returns null, the name comes from
 * `u8.j.e` instead of `kr.b_2.e`.
 */
internal fun getQualifiedJvmName(classDescriptor: dq.f_2, jvmDescriptor: String): String {
    val classId = cq.d_2.f(jr.d_2.g(classDescriptor).a)
    val internalName = if (classId != null) {
        kr.b_2.e(classId)
    } else {
        u8.j.e(classDescriptor, vq.g_2.d)
    }
    return internalName + "." + jvmDescriptor
}

/**
 * Bit 4 selects the inline `g`, and bit 8 looks up `h` in `typeTable`. With neither bit set, it
 * throws `IllegalStateException`.
 */
internal fun xq.x0_2.getValueParameterType(typeTable: bt.u_2): xq.p0_2 {
    return when {
        (d and 4) == 4 -> g
        (d and 8) == 8 -> typeTable.a(h)
        else -> throw IllegalStateException("No type in ProtoBuf.ValueParameter")
    }
}
