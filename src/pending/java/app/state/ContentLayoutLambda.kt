/*
 * Composable lambda that wraps content in a single box node whose modifier depends on type. Type 0
 * adds title padding and start alignment, 1 adds a weight of 1 with text padding and start
 * alignment, and 2 or any other value uses the bare base modifier. Every branch follows the same
 * sequence: check whether to compose, build the top-start box policy, capture the key hash and
 * composition locals, materialize the modifier, create or reuse the node, apply the updaters,
 * invoke content with 0 and close the node. Because content runs between the start and end of the
 * node, whatever it emits becomes the box's children.
 */
package app.state

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.b_2
import checks.InlineChecks
import keys.CompositeKeys
import layout.BoxMeasurePolicies
import node.NodeUpdaters
import runtime.Composer
import runtime.ComposerImpl
import runtime.Updaters
import ui.Alignments
import ui.BaseModifier
import ui.ModifierMaterializer

internal class ContentLayoutLambda(
    private val type: Int,
    private val content: (Composer, Int) -> Unit
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        val composer = p1 as ComposerImpl
        when (type) {
            0 -> {
                // shouldExecute gets bit 0 of p2 and whether p2's low two bits differ from 2; a
                // false result skips the whole group, so nothing is emitted or updated.
                if (composer.shouldExecute(p2 and 1, p2 and 3 != 2)) {
                    // Box with title padding, aligned to the start
                    val padded = b_2.h(BaseModifier.instance, DialogPaddings.title)
                    // Title padding comes before the alignment element in the modifier chain.
                    val modifier = padded.then(HorizontalAlignElement(Alignments.start))
                    val measurePolicy = BoxMeasurePolicies.forAlignment(Alignments.topStart, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    // The modifier is materialized against the current composer before the node
                    // starts, so the modifier updater below receives the resolved form.
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val nodeFactory = NodeUpdaters.nodeFactory
                    composer.startReusableNode()
                    // Inserting creates a fresh node from the factory; otherwise the existing node
                    // is reused and the updaters apply only changed values.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(composer, measurePolicy, NodeUpdaters.setMeasurePolicy)
                    Updaters.set(composer, localMap, NodeUpdaters.setCompositionLocalMap)
                    val setKeyHash = NodeUpdaters.setCompositeKeyHash
                    // The key hash is written only on insertion or when it differs from the
                    // remembered value.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        CompositeKeys.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updaters.set(composer, materialized, NodeUpdaters.setModifier)
                    // Content is invoked inside the open node with 0 as its flags, so it composes
                    // as the box's child.
                    content.invoke(composer, 0)
                    // end(true) closes the node opened by startReusableNode; each branch pairs the
                    // two exactly once.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (composer.shouldExecute(p2 and 1, p2 and 3 != 2)) {
                    // Weighted box with text padding, aligned to the start
                    val weight = 1.0f
                    // A weight of zero or less would throw through InlineChecks here; the constant
                    // 1.0 passes, and any weight above Float.MAX_VALUE would be clamped to it.
                    if (!(1.0f > 0.0)) {
                        InlineChecks.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // The weight element starts the chain, followed by text padding and then start
                    // alignment.
                    val padded = b_2.h(
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, false),
                        DialogPaddings.text
                    )
                    val modifier = padded.then(HorizontalAlignElement(Alignments.start))
                    val measurePolicy = BoxMeasurePolicies.forAlignment(Alignments.topStart, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val nodeFactory = NodeUpdaters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(composer, measurePolicy, NodeUpdaters.setMeasurePolicy)
                    Updaters.set(composer, localMap, NodeUpdaters.setCompositionLocalMap)
                    val setKeyHash = NodeUpdaters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        CompositeKeys.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updaters.set(composer, materialized, NodeUpdaters.setModifier)
                    content.invoke(composer, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                if (composer.shouldExecute(p2 and 1, p2 and 3 != 2)) {
                    // Plain box around the content
                    val measurePolicy = BoxMeasurePolicies.forAlignment(Alignments.topStart, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    // Type 2 uses the base modifier alone, so this box adds no padding, weight or
                    // alignment.
                    val materialized = ModifierMaterializer.materialize(composer, BaseModifier.instance)
                    val nodeFactory = NodeUpdaters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(composer, measurePolicy, NodeUpdaters.setMeasurePolicy)
                    Updaters.set(composer, localMap, NodeUpdaters.setCompositionLocalMap)
                    val setKeyHash = NodeUpdaters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        CompositeKeys.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updaters.set(composer, materialized, NodeUpdaters.setModifier)
                    content.invoke(composer, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> if (composer.shouldExecute(p2 and 1, p2 and 3 != 2)) {
                // Plain box around the content
                val measurePolicy = BoxMeasurePolicies.forAlignment(Alignments.topStart, false)
                // Any type other than 0, 1 or 2, negatives included, builds the same plain box as
                // type 2.
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, BaseModifier.instance)
                val nodeFactory = NodeUpdaters.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updaters.set(composer, measurePolicy, NodeUpdaters.setMeasurePolicy)
                Updaters.set(composer, localMap, NodeUpdaters.setCompositionLocalMap)
                val setKeyHash = NodeUpdaters.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    CompositeKeys.update(keyHash, composer, keyHash, setKeyHash)
                }
                Updaters.set(composer, materialized, NodeUpdaters.setModifier)
                content.invoke(composer, 0)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
