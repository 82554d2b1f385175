/*
 * Composable lambda that lays out a dialog column: an outer column node with dialog padding, an
 * optional start section, an optional end section, and a box aligned to the end that shows
 * content. The start and end sections are wrapped in ContentLayoutLambda types 0 and 1. Each is
 * provided with headline or body typography and its own color. The final box uses label typography
 * with selectedColorRes. The column node is opened first and closed last, so both sections and the
 * box compose as its children.
 */
package app.state

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.b_2
import composables.ComposableContent
import composables.ComposableLambdas
import keys.CompositeKeys
import layout.Arrangements
import layout.BoxMeasurePolicies
import layout.ColumnPolicies
import node.NodeUpdaters
import provider.ContentProviders
import runtime.Composer
import runtime.ComposerImpl
import runtime.Updaters
import tokens.TypographyKey
import ui.Alignments
import ui.BaseModifier
import ui.ModifierMaterializer

internal class ColumnContentLambda(
    private val startContent: ((Composer, Int) -> Unit)?,
    private val endContent: ((Composer, Int) -> Unit)?,
    labelColorRes: Long,
    private val startColorRes: Long,
    private val endColorRes: Long,
    private val selectedColorRes: Long,
    private val content: ComposableContent
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        val composer = p1 as ComposerImpl
        // p2 and 1, and whether p2's low two bits differ from 2, are passed to shouldExecute; when
        // it returns false the else branch skips to the group end instead of emitting nodes.
        if (composer.shouldExecute(p2 and 1, p2 and 3 != 2)) {
            // Outer column holding the optional sections and the end-aligned box
            val columnModifier = b_2.h(BaseModifier.instance, DialogPaddings.dialog)
            val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val columnKeyHash = composer.compoundKeyHash.hashCode()
            val columnLocals = composer.currentCompositionLocalMap()
            val columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier)
            val nodeFactory = NodeUpdaters.nodeFactory
            composer.startReusableNode()
            // A new node is created while inserting; on recomposition the existing node is reused
            // and only the updaters below apply changes.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeUpdaters.setMeasurePolicy
            Updaters.set(composer, columnPolicy, setMeasurePolicy)
            val setCompositionLocalMap = NodeUpdaters.setCompositionLocalMap
            Updaters.set(composer, columnLocals, setCompositionLocalMap)
            val setKeyHash = NodeUpdaters.setCompositeKeyHash
            // The key hash is written on insertion or when it differs from the remembered value,
            // so an unchanged hash costs no update.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                CompositeKeys.update(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = NodeUpdaters.setModifier
            Updaters.set(composer, columnMaterialized, setModifier)
            composer.startReplaceGroup(346092326)
            composer.end(false)

            val start = startContent
            // The null and non-null cases open groups with different keys, so a section that
            // appears or disappears replaces its group rather than reusing it.
            if (start == null) {
                composer.startReplaceGroup(346396529)
            } else {
                composer.startReplaceGroup(346396530)
                val startStyle = TypographyTokens.fromToken(TypographyKey.headline, composer)
                val startLambda = ComposableLambdas.remember(71284337, ContentLayoutLambda(0, start), composer)
                ContentProviders.provideColorAndStyle(startColorRes, startStyle, startLambda, composer, 384)
            }
            composer.end(false)

            val end = endContent
            if (end == null) {
                composer.startReplaceGroup(347174009)
            } else {
                composer.startReplaceGroup(347174010)
                val endStyle = TypographyTokens.fromToken(TypographyKey.body, composer)
                val endLambda = ComposableLambdas.remember(705583346, ContentLayoutLambda(1, end), composer)
                ContentProviders.provideColorAndStyle(endColorRes, endStyle, endLambda, composer, 384)
            }
            composer.end(false)

            // Box aligned to the end of the column
            val element = HorizontalAlignElement(Alignments.end)
            // The box itself places its child at top start; the end alignment comes from the
            // element modifier.
            val boxPolicy = BoxMeasurePolicies.forAlignment(Alignments.topStart, false)
            val boxKeyHash = composer.compoundKeyHash.hashCode()
            val boxLocals = composer.currentCompositionLocalMap()
            val boxMaterialized = ModifierMaterializer.materialize(composer, element)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updaters.set(composer, boxPolicy, setMeasurePolicy)
            Updaters.set(composer, boxLocals, setCompositionLocalMap)
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                CompositeKeys.update(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            Updaters.set(composer, boxMaterialized, setModifier)
            val selectedStyle = TypographyTokens.fromToken(TypographyKey.label, composer)
            ContentProviders.provideColorAndStyle(selectedColorRes, selectedStyle, content, composer, 0)
            // The first end(true) closes the box node and the second closes the outer column node
            // opened above; both are needed to keep node starts and ends paired.
            composer.end(true)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
