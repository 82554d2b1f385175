/*
 * Bundles many small UI bodies into one three-argument function object, and the index fixed at
 * construction picks which body runs. Most bodies draw a button label from a string resource or
 * literal, guarded by the composer's skip check. Others draw dividers, a snackbar for a pending
 * dismissal, a row with a plus label and icon, a bold brand-colored title, a shimmer modifier, or
 * a layout step that pads a child. Each call casts its three untyped arguments to the types its
 * branch expects, so callers must pair an index with matching arguments. State kept across calls
 * lives only in the composer's remembered slots, which the shimmer and row-node branches use.
 */
package app.ads.ui

import app.ads.coroutines.StateUpdateAction
import app.animation.Animations
import app.collections.NoEntriesMap
import app.compose.KeyHashes
import app.graphics.ColorValues
import app.graphics.ShimmerBrush
import app.lambda.TextStyleDefaults
import app.layout.Arrangements
import app.layout.ButtonScope
import app.layout.DividerComposables
import app.layout.RowPolicies
import app.lazy.ItemScope
import app.material.AppColorScheme
import app.material.AppTypography
import app.material.ColorLocals
import app.material.IconComposables
import app.state.PendingDismissal
import app.material.TextComposables
import app.material.TypographyLocals
import app.measure.InsetSizes
import app.measure.PaddedPlacement
import app.messages.SnackbarContent
import app.node.NodeSetters
import app.placement.MeasurableChild
import app.placement.MeasuringScope
import app.res.Lists
import app.res.PainterResources
import app.res.StringResources
import app.runtime.AppComposer
import app.runtime.ComposerMarkers
import app.runtime.MutableValueState
import app.runtime.NodeUpdater
import app.theme.SpacingTheme
import app.theme.ThemeColors
import app.ui.Alignments
import app.ui.BaseModifier
import app.ui.ComposedModifiers
import app.ui.UiModifier
import app.unit.ConstraintMath
import app.unit.ConstraintsValue
import app.unit.Size
import app.visibility.VisibilityScope

/**
 * index is read on every call and never changes. Values 0 to 28 each select their own branch, and
 * every other value, including negatives, falls through to the final else branch.
 */
class ComposeLambda(val index: Int) : (Any?, Any?, Any?) -> Any? {
    /**
     * Arguments are cast, not checked, so a mismatched type throws ClassCastException. In
     * composable branches changed is an Int of change flags, but in the measuring branches 6 and 7
     * it is a ConstraintsValue. Most branches return Unit. Branch 3 returns a UiModifier, and
     * branches 6 and 7 return whatever scope.layout returns.
     */
    override operator fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any? {
        return when (index) {
            0 -> {
                receiver as ButtonScope
                val c = composer as AppComposer
                val flags = changed as Int
                // shouldExecute gets bit 0 of flags and a test that flags masked with 0x11 is not
                // 16. For flags 16 the second argument is false, while flags 0 or 17 make it true.
                // When it declines, skipToGroupEnd passes over the group instead of emitting the
                // label.
                if (c.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // The resource id is resolved through the composer, so the string is read
                    // during composition. The trailing 262142 goes with this all-default argument
                    // list, and branches that set other arguments pass different values there.
                    TextComposables.text(StringResources.string(2131951802, c), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            // Same shape as branch 0; only the string resource id differs.
            1 -> {
                receiver as ButtonScope
                val c = composer as AppComposer
                val flags = changed as Int
                if (c.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    TextComposables.text(StringResources.string(2131951644, c), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                // The receiver is an ItemScope rather than a ButtonScope, but the skip check is
                // the same as in the label branches.
                receiver as ItemScope
                val c = composer as AppComposer
                val flags = changed as Int
                if (c.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // The modifier argument takes the extraSmall spacing, read from SpacingTheme
                    // during composition, so the divider follows the current spacing theme.
                    DividerComposables.divider(c, androidx.compose.foundation.layout.c_2.c(BaseModifier.INSTANCE, SpacingTheme.current(c).extraSmall))
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                // Builds a shimmer modifier around the receiver. All remembered reads sit inside
                // the replace group keyed -399367724, and the c.end(false) at the end of this
                // branch must close that group.
                val modifier = receiver as UiModifier
                val c = composer as AppComposer
                c.startReplaceGroup(-399367724)
                // Remembered slots are read in a fixed order: size state, light color, dark color,
                // then the size callback. Reordering these reads, or skipping one on some runs,
                // would hand a stored value to the wrong slot on recomposition.
                var sizeState = c.rememberedValue()
                if (sizeState === ComposerMarkers.empty) {
                    // Starts at Size(0L), whose high half is 0, so until a size is stored the
                    // animation runs from 0 to 0 and the gradient stays put.
                    sizeState = androidx.compose.runtime.d_2.j(Size(0L))
                    c.updateRememberedValue(sizeState)
                }
                val shimmerSize = sizeState as MutableValueState
                // The gradient sweeps from two widths left of the element to two widths right of it.
                val translateAnimation = Animations.animateFloat(
                    Animations.rememberInfiniteTransition("shimmer remember animation", c, 0),
                    -2f * ((shimmerSize.value as Size).packedValue shr 32).toInt(),
                    2f * ((shimmerSize.value as Size).packedValue shr 32).toInt(),
                    Animations.infiniteRepeatable(Animations.tween(1000, 6, null)),
                    c, 28680, 0
                )
                // The light color is lightened from ThemeColors.brand once and kept in the slot.
                // Nothing keys this slot, so later changes to the brand color do not reach it
                // while the group stays in place.
                var lightBox = c.rememberedValue()
                if (lightBox === ComposerMarkers.empty) {
                    val lightColor = ThemeColors.lighten(0.3f, ThemeColors.brand)
                    val box = ColorValues(lightColor)
                    c.updateRememberedValue(box)
                    lightBox = box
                }
                val light = (lightBox as ColorValues).primaryValues
                var darkBox = c.rememberedValue()
                if (darkBox === ComposerMarkers.empty) {
                    // Dark is derived from the remembered light color, so it is the brand
                    // lightened by 0.3 and then darkened by 0.4.
                    val darkColor = ThemeColors.darken(0.4f, light)
                    darkBox = ColorValues(darkColor)
                    c.updateRememberedValue(darkBox)
                }
                val dark = (darkBox as ColorValues).primaryValues
                // Dark, light, dark puts the bright band in the middle of the gradient, so the
                // sweep shows as a highlight passing over a darker ground.
                val colors = Lists.of(arrayOf(ColorValues(dark), ColorValues(light), ColorValues(dark)))
                // Offsets are packed as two float bit patterns: x in the high half, y in the low half.
                val start = ((translateAnimation.value as Number).toFloat().toRawBits().toLong() shl 32) or
                    (0f.toRawBits().toLong() and 0xffffffffL)
                // The end point is the start shifted right by one width and placed at the full
                // height. With width 100, height 40 and animation value -50, start is (-50, 0) and
                // end is (50, 40).
                val endX = (translateAnimation.value as Number).toFloat() + ((shimmerSize.value as Size).packedValue shr 32).toInt()
                // Height comes from the low 32 bits of the size, read as an int and then converted
                // to float for y.
                val endY = ((shimmerSize.value as Size).packedValue and 0xffffffffL).toInt().toFloat()
                val end = (endX.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL)
                // The brush is rebuilt on every run because start and end follow the current
                // animation value.
                val shimmerModifier = androidx.compose.foundation.a_2.a(modifier, ShimmerBrush(colors, start, end))
                var onSizeChanged = c.rememberedValue()
                if (onSizeChanged === ComposerMarkers.empty) {
                    // Created once with the same shimmerSize state object, so the callback holds
                    // the state that the animation bounds are read from.
                    onSizeChanged = StateUpdateAction(shimmerSize, 3)
                    c.updateRememberedValue(onSizeChanged)
                }
                @Suppress("UNCHECKED_CAST")
                val result = androidx.compose.ui.layout.a_2.d(shimmerModifier, onSizeChanged as Function1<Size, Unit>)
                // Closes the replace group opened at the top of this branch. It must run before
                // the modifier is returned so that the group opened at the start is balanced.
                c.end(false)
                result
            }
            4 -> {
                receiver as ButtonScope
                val c = composer as AppComposer
                val flags = changed as Int
                if (c.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Uses the platform's built-in OK string instead of an app resource id.
                    TextComposables.text(StringResources.string(android.R.string.ok, c), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                receiver as ButtonScope
                val c = composer as AppComposer
                val flags = changed as Int
                if (c.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Platform cancel string, with the same skip check as the other label
                    // branches.
                    TextComposables.text(StringResources.string(android.R.string.cancel, c), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                // Measures the child wider by twice the inset and reports the size without it.
                val scope = receiver as MeasuringScope
                val measurable = composer as MeasurableChild
                val constraints = changed as ConstraintsValue
                // The inset is rounded to whole pixels once and then doubled. With an inset of 8
                // px, the child's constraints are offset by 16 horizontally, and a child measuring
                // 216 wide is reported as 200 wide.
                val paddingPx = scope.roundToPx(InsetSizes.horizontal)
                val packedConstraints = constraints.packed
                val doublePadding = paddingPx * 2
                // ConstraintMath.offset gets the horizontal amount first and 0 for the vertical
                // amount; branch 7 swaps them.
                val placeable = measurable.measure(ConstraintMath.offset(doublePadding, 0, packedConstraints))
                val height = placeable.height
                // Height passes through unchanged, and an empty map goes in the third argument.
                // The placement gets the single inset and 1 as its second argument, where branch 7
                // passes 0.
                scope.layout(placeable.width - doublePadding, height, NoEntriesMap.instance, PaddedPlacement(paddingPx, 1, placeable))
            }
            7 -> {
                // Measures the child taller by twice the inset and reports the size without it.
                val scope = receiver as MeasuringScope
                val measurable = composer as MeasurableChild
                val constraints = changed as ConstraintsValue
                // Vertical counterpart of branch 6. With a 5 px inset, a child measured 70 tall
                // reports a height of 60, and its width passes through.
                val paddingPx = scope.roundToPx(InsetSizes.vertical)
                val packedConstraints = constraints.packed
                val doublePadding = paddingPx * 2
                val placeable = measurable.measure(ConstraintMath.offset(0, doublePadding, packedConstraints))
                val height = placeable.height - doublePadding
                // The placement receives the single inset, not the doubled one, and 0 as its
                // second argument.
                scope.layout(placeable.width, height, NoEntriesMap.instance, PaddedPlacement(paddingPx, 0, placeable))
            }
            8 -> {
                receiver as VisibilityScope
                val c = composer as AppComposer
                c.consume(ColorLocals.localColorScheme)
                // Reads the font family from the current typography, so the title follows the
                // theme's fonts. This branch has no skip check and emits its text every time it is
                // invoked.
                val fontFamily = (c.consume(TypographyLocals.localTypography) as AppTypography).fontFamily
                // Color comes from ThemeColors.brand and weight from TextStyleDefaults.bold, not
                // from the local color scheme.
                TextComposables.text("VPN Tube", null, ThemeColors.brand, 0L, TextStyleDefaults.bold, 0L, null, 0L, 0, false, 0, 0, null, fontFamily, c, 1572870, 0, 131002)
                Unit
            }
            9 -> {
                receiver as ButtonScope
                val c = composer as AppComposer
                val flags = changed as Int
                if (c.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Label from a different string resource, with the same skip pattern.
                    TextComposables.text(StringResources.string(2131952206, c), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                receiver as ButtonScope
                val c = composer as AppComposer
                val flags = changed as Int
                if (c.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Same resource id as branch 24, but with the default argument list.
                    TextComposables.text(StringResources.string(2131951747, c), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                receiver as ButtonScope
                val c = composer as AppComposer
                val flags = changed as Int
                if (c.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // OK label identical to branches 4, 16 and 25.
                    TextComposables.text(StringResources.string(android.R.string.ok, c), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                receiver as ButtonScope
                val c = composer as AppComposer
                val flags = changed as Int
                if (c.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Cancel label identical to branches 5, 17 and 26.
                    TextComposables.text(StringResources.string(android.R.string.cancel, c), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                receiver as VisibilityScope
                val c = composer as AppComposer
                // Divider with 50f passed in its modifier argument. There is no skip check, so it
                // is emitted whenever this branch is invoked.
                DividerComposables.divider(c, androidx.compose.foundation.layout.c_2.c(BaseModifier.INSTANCE, 50f))
                Unit
            }
            14 -> {
                receiver as VisibilityScope
                val c = composer as AppComposer
                // Same as branch 13, kept under its own index.
                DividerComposables.divider(c, androidx.compose.foundation.layout.c_2.c(BaseModifier.INSTANCE, 50f))
                Unit
            }
            15 -> {
                // The receiver is the pending dismissal to render, not a layout scope.
                val data = receiver as PendingDismissal
                val c = composer as AppComposer
                var flags = changed as Int
                // When bits 1 and 2 are both clear, the caller gave no change information for
                // data, so the composer is asked: 4 marks data changed, 2 unchanged.
                if ((flags and 6) == 0) {
                    flags = flags or if (c.changed(data)) 4 else 2
                }
                // This branch tests the mask 0x13 against 18. Flags 16 with unchanged data become
                // 18, which gives false. Changed data give 20, which masks to 16 and gives true.
                if (c.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    // Draws the snackbar for data.
                    SnackbarContent(data)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            16 -> {
                receiver as ButtonScope
                val c = composer as AppComposer
                val flags = changed as Int
                if (c.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    TextComposables.text(StringResources.string(android.R.string.ok, c), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            17 -> {
                receiver as ButtonScope
                val c = composer as AppComposer
                val flags = changed as Int
                if (c.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    TextComposables.text(StringResources.string(android.R.string.cancel, c), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            18 -> {
                receiver as ButtonScope
                val c = composer as AppComposer
                val flags = changed as Int
                if (c.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Inlined row node holding a "+" label and an icon.
                    val centerVertically = Alignments.centerVertically
                    // The measure policy for a start-arranged, vertically centered row is obtained
                    // before the node starts, and the setters below store it on the node.
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, centerVertically, c, 54)
                    // The key hash, current locals and materialized modifier are captured before
                    // startReusableNode, then written onto the node by the setters below.
                    val keyHash = c.compoundKeyHash.hashCode()
                    val localMap = c.currentLocalMap()
                    val rowModifier = ComposedModifiers.materialize(c, BaseModifier.INSTANCE)
                    val factory = NodeSetters.constructor
                    // A node is created only while inserting; otherwise the node already at this
                    // position is used. The setters that follow must come after one of these two
                    // calls.
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(factory)
                    } else {
                        c.useNode()
                    }
                    NodeUpdater.set(c, rowPolicy, NodeSetters.setMeasurePolicy)
                    NodeUpdater.set(c, localMap, NodeSetters.setLocalMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key-hash setter runs on first insertion or when the remembered value
                    // differs, so an unchanged hash is not written again on each recomposition.
                    if (c.inserting || c.rememberedValue() != keyHash) {
                        KeyHashes.update(keyHash, c, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(c, rowModifier, NodeSetters.setModifier)
                    val localColors = ColorLocals.localColorScheme
                    // Children are emitted inside the row node in order: first the plus label,
                    // then the icon. Both are tinted with the scheme's textColor.
                    TextComposables.text("+", null, (c.consume(localColors) as AppColorScheme).textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, c, 6, 0, 262138)
                    // The icon carries the content description Add Traffic for accessibility
                    // services.
                    IconComposables.icon(PainterResources.painter(2131231267, c, 6), "Add Traffic", null, (c.consume(localColors) as AppColorScheme).textColor, c, 48, 4)
                    // Closes the node begun by startReusableNode and must stay paired with it.
                    c.end(true)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            19 -> {
                receiver as ButtonScope
                val c = composer as AppComposer
                val flags = changed as Int
                if (c.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Inlined row node holding a "+" label and an icon.
                    val centerVertically = Alignments.centerVertically
                    // Same row as branch 18, built with the same setter order.
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, centerVertically, c, 54)
                    val keyHash = c.compoundKeyHash.hashCode()
                    val localMap = c.currentLocalMap()
                    val rowModifier = ComposedModifiers.materialize(c, BaseModifier.INSTANCE)
                    val factory = NodeSetters.constructor
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(factory)
                    } else {
                        c.useNode()
                    }
                    NodeUpdater.set(c, rowPolicy, NodeSetters.setMeasurePolicy)
                    NodeUpdater.set(c, localMap, NodeSetters.setLocalMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (c.inserting || c.rememberedValue() != keyHash) {
                        KeyHashes.update(keyHash, c, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(c, rowModifier, NodeSetters.setModifier)
                    val localColors = ColorLocals.localColorScheme
                    TextComposables.text("+", null, (c.consume(localColors) as AppColorScheme).textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, c, 6, 0, 262138)
                    // Differs from branch 18 only in the painter id and the Add Time description.
                    IconComposables.icon(PainterResources.painter(2131231266, c, 6), "Add Time", null, (c.consume(localColors) as AppColorScheme).textColor, c, 48, 4)
                    c.end(true)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            20 -> {
                receiver as ButtonScope
                val c = composer as AppComposer
                val flags = changed as Int
                if (c.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Label from another string resource.
                    TextComposables.text(StringResources.string(2131952351, c), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            21 -> {
                receiver as ButtonScope
                val c = composer as AppComposer
                val flags = changed as Int
                if (c.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Label from another string resource, with the same skip pattern.
                    TextComposables.text(StringResources.string(2131952347, c), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            22 -> {
                receiver as ButtonScope
                val c = composer as AppComposer
                val flags = changed as Int
                if (c.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // A literal label rather than a resource, so it is not translated through
                    // string resources.
                    TextComposables.text("Get VPN Tube Pro", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, c, 6, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            23 -> {
                receiver as ButtonScope
                val c = composer as AppComposer
                val flags = changed as Int
                if (c.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Unlike branches 11 and 25, this passes 1 in the eleventh argument and
                    // different trailing values, so this OK label uses one non-default text
                    // setting.
                    TextComposables.text(StringResources.string(android.R.string.ok, c), null, 0L, 0L, null, 0L, null, 0L, 0, false, 1, 0, null, null, c, 0, 24576, 245758)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            24 -> {
                receiver as ButtonScope
                val c = composer as AppComposer
                val flags = changed as Int
                if (c.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Same resource as branch 10, with the non-default setting of branch 23.
                    TextComposables.text(StringResources.string(2131951747, c), null, 0L, 0L, null, 0L, null, 0L, 0, false, 1, 0, null, null, c, 0, 24576, 245758)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            25 -> {
                receiver as ButtonScope
                val c = composer as AppComposer
                val flags = changed as Int
                if (c.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Plain OK label, identical to branch 11.
                    TextComposables.text(StringResources.string(android.R.string.ok, c), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            26 -> {
                receiver as ButtonScope
                val c = composer as AppComposer
                val flags = changed as Int
                if (c.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Plain cancel label, identical to branch 12.
                    TextComposables.text(StringResources.string(android.R.string.cancel, c), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            27 -> {
                // Same as branch 15, and both must keep the same flag logic.
                val data = receiver as PendingDismissal
                val c = composer as AppComposer
                var flags = changed as Int
                if ((flags and 6) == 0) {
                    flags = flags or if (c.changed(data)) 4 else 2
                }
                if (c.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    SnackbarContent(data)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            28 -> {
                receiver as ButtonScope
                val c = composer as AppComposer
                val flags = changed as Int
                if (c.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // A literal label rather than a resource, drawn with the default style.
                    TextComposables.text("Logout", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, c, 6, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Catches index 29 and any value not listed above, so an out-of-range index still
                // draws a label instead of failing at the when.
                receiver as ButtonScope
                val c = composer as AppComposer
                val flags = changed as Int
                if (c.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    TextComposables.text(StringResources.string(2131952261, c), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
