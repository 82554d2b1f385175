/*
 * Draws a styled section container and its rows with explicit composer calls. Each function opens
 * a restart group, folds the caller's changed mask into a dirty mask by comparing its arguments
 * through the composer, and then either does its work or skips to the group end. LabelledContent
 * emits a scrolling column styled from a SectionStyle. FramedContent resolves omitted arguments,
 * wraps its content and delegates to LabelledContent, while ActionRow emits a clickable row with
 * an optional icon box and a weighted text label. On exit, each function stores a function object
 * in the returned recompose scope so that the composer can re-invoke it with the same arguments.
 */
package app.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import app.composable.ComposableContent
import app.composable.ComposableContents
import app.dispatch2.TextAppearance
import app.effects.ShadowModifiers
import app.graphics.ColorValue
import app.graphics.RectangleShapes
import app.keys.CompositeKeys
import app.layout.Arrangements
import app.layout.BoxPolicies
import app.layout.ColumnPolicies
import app.layout.ColumnScopes
import app.layout.IntrinsicMeasure
import app.layout.RowPolicies
import app.modifier.Alignments
import app.modifier.EmptyModifier
import app.modifier.Modifier
import app.modifier.ModifierMaterializer
import app.node.NodeOps
import app.precondition.Preconditions
import app.shape.CornerShapes
import app.state.Composer
import app.state.ComposerState
import app.state.EmptySlot
import app.state.RuntimeHelpers
import app.text.BasicTexts
import app.util2.UiHelpers
import app.window.SecureFlagMode
import app.window.WindowLocals

abstract class SectionLayouts {
    companion object {
        @JvmField
        val defaultStyle: SectionStyle

        init {
            val secureFlag = SecureFlagMode.Inherit
            val windowLocal = WindowLocals.local
            val secureFlagSecond = SecureFlagMode.Inherit
            val secureFlagThird = SecureFlagMode.Inherit
            val base = ColorValue.base
            val contrast = ColorValue.contrast
            // The default style is built from the base color, the contrast color twice, and the
            // contrast color at 0.38 alpha twice, in the constructor order of SectionStyle.
            defaultStyle = SectionStyle(base, contrast, contrast, ColorValue.withAlpha(0.38f, contrast), ColorValue.withAlpha(0.38f, contrast))
        }

        /**
         * Each parameter owns one slot in changed: style at 0xE, modifier at 0x70 and content at
         * 0x380, with bit 0 as the force flag. A slot the caller left at zero is filled here with
         * the low pattern (2, 16, 128) for unchanged or the next one up (4, 32, 256) for changed.
         */
        @JvmStatic
        fun LabelledContent(style: SectionStyle, modifier: Modifier, content: ComposableContent, composerArg: Composer, changed: Int) {
            val composer = composerArg as ComposerState
            composer.startRestartGroup(621449936)
            var dirty: Int
            if (changed and 6 == 0) {
                dirty = (if (composer.changed(style)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if (changed and 0x30 == 0) {
                dirty = dirty or if (composer.changed(modifier)) 32 else 16
            }
            if (changed and 0x180 == 0) {
                dirty = dirty or if (composer.changedInstance(content)) 256 else 128
            }
            // The body is skipped only when bit 0 is clear and all three slots say unchanged: 2 |
            // 16 | 128 = 146. If the style changed, dirty holds 4 instead of 2, the masked value
            // becomes 0x90, and the body runs.
            if (composer.shouldRun(dirty and 1, dirty and 0x93 != 146)) {
                // The modifier chain starts from the caller's modifier, adds a shadow with the
                // section elevation and rounded corners, then the container color, then steps
                // using IntrinsicMeasure.Max and the vertical content padding. It ends with
                // vertical scrolling on a scroll state remembered in this group.
                val columnModifier = UiHelpers.verticalScroll(androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.layout.b_2.m(androidx.compose.foundation.a_2.b(ShadowModifiers.shadow(modifier,
                        SectionTokens.elevation, CornerShapes.rounded(SectionTokens.cornerRadius), 0L, 0L, 28), style.containerColor, RectangleShapes.rectangle), IntrinsicMeasure.Max), 0.0f, SectionTokens.contentVerticalPadding, 1), UiHelpers.rememberScroll(composer))
                val contentFlags = dirty shl 3 and 0x1c00
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.columnDefault, Alignments.columnDefault, composer, 0)
                val keyHash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocals()
                val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                val constructor = NodeOps.constructor
                // The column node is reused when not inserting; measure policy, locals and
                // modifier are pushed through RuntimeHelpers.update, and the key hash is written
                // only when it is new.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                RuntimeHelpers.update(composer, columnPolicy, NodeOps.setMeasurePolicy)
                RuntimeHelpers.update(composer, locals, NodeOps.setLocalMap)
                val setKeyHash = NodeOps.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    CompositeKeys.update(keyHash, composer, keyHash, setKeyHash)
                }
                RuntimeHelpers.update(composer, materialized, NodeOps.setModifier)
                // The content slot moves from 0x380 to 0x1c00 above and then down to 0x70, so the
                // content lambda sees its flags in its second slot, and 6 fills its first slot for
                // the column scope. For unchanged content, 128 becomes 1024, then 16, and or 6
                // gives 22.
                val contentChanged: Int = contentFlags shr 6 and 0x70 or 6
                // The children are composed inside the column node, between startReusableNode and
                // the endGroup(true) that closes it.
                content.invoke(ColumnScopes.instance, composer, contentChanged)
                composer.endGroup(true)
            } else {
                composer.skipToGroupEnd()
            }
            // When endRestartGroup returns a scope, the scope gets a kind 1 ComposeLambda holding
            // the original changed mask rather than dirty, so a restart compares the arguments
            // afresh.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ComposeLambda(style, modifier, content, changed, 1)
            }
        }

        /**
         * Bit 1 of defaults marks an omitted modifier and bit 2 an omitted style. An omitted
         * argument is not compared: its slot is set straight to 6 or 0x30. The content is always
         * compared through changedInstance, whatever the caller passed.
         */
        @JvmStatic
        fun FramedContent(modifierArg: Modifier, styleArg: SectionStyle, content: Function1<Any?, Any?>, composerArg: Composer, changed: Int, defaults: Int) {
            var modifier = modifierArg
            var style = styleArg
            val composer = composerArg as ComposerState
            composer.startRestartGroup(-1430784946)
            val modifierDefault = defaults and 1
            val modifierDirty: Int
            if (modifierDefault != 0) {
                modifierDirty = changed or 6
            } else {
                modifierDirty = (if (composer.changed(modifier)) 4 else 2) or changed
            }
            val styleDefault = defaults and 2
            val dirty = (if (styleDefault != 0) modifierDirty or 0x30 else modifierDirty or (if (composer.changed(style)) 32 else 16)) or (if (composer.changedInstance(content)) 256 else 128)
            if (composer.shouldRun(dirty and 1, dirty and 0x93 != 146)) {
                // Defaults are substituted only when the body runs. On a skip, the incoming values
                // are kept, and the restart lambda receives them together with the same defaults
                // mask, so the next run substitutes them again.
                if (modifierDefault != 0) {
                    modifier = EmptyModifier.instance
                }
                if (styleDefault != 0) {
                    style = defaultStyle
                }
                // The content is wrapped in a SectionContentLambda remembered under key 860259975,
                // which also captures the resolved style. The flags then change slots: modifier
                // from 0xE up to 0x70 and style from 0x70 down to 0xE, while content gets 0x180,
                // so LabelledContent's content check is skipped. With the modifier unchanged (2)
                // and the style changed (32), the result is 16 | 4 | 0x180 = 404.
                LabelledContent(style, modifier, ComposableContents.rememberContent(860259975, SectionContentLambda(content, 0, style), composer), composer, dirty shl 3 and 0x70 or (dirty shr 3 and 0xe or 0x180))
            } else {
                composer.skipToGroupEnd()
            }
            val finalModifier = modifier
            val finalStyle = style
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ComposeLambda(finalModifier, finalStyle, content, changed, defaults)
            }
        }

        /**
         * There are six slots: label at 0xE, the constant true checked with changedFlag at 0x70,
         * style at 0x380, modifier at 0x1C00, icon at 0xE000 and onClick at 0x70000. A
         * caller-filled slot is kept as given.
         */
        @JvmStatic
        fun ActionRow(label: String, style: SectionStyle, modifier: Modifier, icon: Function3<Any?, Any?, Any?, Any?>?, onClick: Function0<*>, composerArg: Composer, changed: Int) {
            val composer = composerArg as ComposerState
            composer.startRestartGroup(-1027365588)
            var dirty: Int
            if (changed and 6 == 0) {
                dirty = (if (composer.changed(label)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if (changed and 0x30 == 0) {
                dirty = dirty or if (composer.changedFlag(true)) 32 else 16
            }
            if (changed and 0x180 == 0) {
                dirty = dirty or if (composer.changed(style)) 256 else 128
            }
            if (changed and 0xc00 == 0) {
                dirty = dirty or if (composer.changed(modifier)) 2048 else 1024
            }
            if (changed and 0x6000 == 0) {
                dirty = dirty or if (composer.changedInstance(icon)) 16384 else 8192
            }
            if (0x30000 and changed == 0) {
                dirty = dirty or if (composer.changedInstance(onClick)) 131072 else 65536
            }
            // 0x12493 keeps bit 0 and the low bit of each slot. 74898 (0x12492) means every slot
            // is marked unchanged with bit 0 clear, which is the only value that permits a skip.
            if (composer.shouldRun(dirty and 1, 0x12493 and dirty != 74898)) {
                val rowAlignment = SectionTokens.rowAlignment
                val defaultArrangement = Arrangements.rowDefault
                val spacing = SectionTokens.horizontalSpacing
                val arrangement = Arrangements.spacedBy(spacing)
                // The remembered click handler is rebuilt when the 0x70 slot reports 32 or the
                // onClick slot reports 131072, or when nothing has been remembered yet. Otherwise
                // the same ActionLambda instance is reused.
                val invalid = (if (dirty and 0x70 == 32) 1 else 0) or (if (0x70000 and dirty == 131072) 1 else 0)
                var clickAction = composer.rememberedValue()
                if (invalid != 0 || clickAction === EmptySlot.value) {
                    clickAction = ActionLambda(0, onClick)
                    composer.updateRememberedValue(clickAction)
                }
                val clickableModifier = androidx.compose.foundation.a_2.d(modifier, true, label, null, clickAction as Function0<*>, 12)
                        .then(androidx.compose.foundation.layout.c_2.a)
                val paddingStart = SectionTokens.paddingStart
                val paddingEnd = SectionTokens.paddingEnd
                val paddingVertical = SectionTokens.paddingVertical
                // The row modifier is built from the clickable modifier, with the start, end and
                // vertical section paddings and the horizontal spacing passed in.
                val rowModifier = androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.layout.c_2.j(clickableModifier, paddingStart, paddingVertical, paddingEnd,
                        paddingVertical), spacing, 0.0f, 2)
                // The children are spaced by SectionTokens.horizontalSpacing through
                // Arrangements.spacedBy and aligned by the section row alignment.
                val rowPolicy = RowPolicies.rowMeasurePolicy(arrangement, rowAlignment, composer, 54)
                val keyHash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocals()
                val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                val constructor = NodeOps.constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                // The setters are held in locals because the icon box below reuses them, along
                // with the node constructor.
                val setMeasurePolicy = NodeOps.setMeasurePolicy
                RuntimeHelpers.update(composer, rowPolicy, setMeasurePolicy)
                val setLocalMap = NodeOps.setLocalMap
                RuntimeHelpers.update(composer, locals, setLocalMap)
                val setKeyHash = NodeOps.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    CompositeKeys.update(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = NodeOps.setModifier
                RuntimeHelpers.update(composer, materialized, setModifier)
                // The two replace-group keys differ, so the null and non-null icon branches occupy
                // distinct groups, and toggling the icon replaces the group rather than matching
                // slots across branches.
                if (icon == null) {
                    composer.startReplaceGroup(-1483499797)
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(-1483499796)
                    val iconPadding = SectionTokens.iconPadding
                    val iconModifier = androidx.compose.foundation.layout.c_2.g(EmptyModifier.instance, iconPadding, 0.0f, iconPadding, iconPadding, 2)
                    // The icon sits in its own box node, which uses the default box alignment, the
                    // non-propagating flag false, and a modifier built from iconPadding.
                    val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.boxDefault, false)
                    val iconKeyHash = composer.compoundKeyHash.hashCode()
                    val iconLocals = composer.currentLocals()
                    val iconMaterialized = ModifierMaterializer.materialize(composer, iconModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.update(composer, boxPolicy, setMeasurePolicy)
                    RuntimeHelpers.update(composer, iconLocals, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != iconKeyHash) {
                        CompositeKeys.update(iconKeyHash, composer, iconKeyHash, setKeyHash)
                    }
                    RuntimeHelpers.update(composer, iconMaterialized, setModifier)
                    val iconColor = style.iconColor
                    // The icon receives the style's icon color, wrapped in a ColorValue, with a
                    // changed mask of 0.
                    icon.invoke(ColorValue(iconColor), composer, 0)
                    // The first endGroup closes the icon's box node, and the second closes the
                    // replace group opened for the non-null branch.
                    composer.endGroup(true)
                    composer.endGroup(false)
                }
                val textColor = style.contentColor
                val textAlign = SectionTokens.labelTextAlign
                val fontSize = SectionTokens.labelFontSize
                val fontWeight = SectionTokens.labelFontWeight
                val lineHeight = SectionTokens.labelLineHeight
                val letterSpacing = SectionTokens.labelLetterSpacing
                // The label style takes the style's content color and the section label tokens for
                // size, weight, letter spacing, alignment and line height.
                val textStyle = TextAppearance(textColor, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, 16613240)
                if (!(1.0f > 0.0)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                // The label takes the remaining row width through a weight of 1 with fill true.
                // Only the label's own slot (dirty and 0xe) is forwarded from dirty; the other
                // flag bits are constants.
                BasicTexts.basicText(label, LayoutWeightElement(1.0f, true), textStyle, null, 0, false, 1, 0, composer, dirty and 0xe or 0x180000, 952)
                // This closes the row node opened by startReusableNode, after the optional icon
                // box and the label.
                composer.endGroup(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda captures the original arguments and changed mask, so a
                // restart recomputes dirty from scratch.
                scope.block = SectionRowLambda(label, style, modifier, icon, onClick, changed, 0)
            }
        }
    }
}
