/*
 * Holds four behaviours behind one two-argument function, chosen by kind. Kind 0 saves a
 * SaveableState's value. Kind 1 composes a vertically arranged layout node holding four sample log
 * items, at debug, warning, info and error level. Kind 2 draws a refresh icon in the palette's
 * primary color, and any other kind draws a delete icon in the palette's error color. The
 * composing kinds take the Composer in p1 and an Int of flags in p2, and skip to the group end
 * when shouldExecute says no. Both icons build their vector from path commands only when none was
 * stored, then store it, so later calls reuse the same vector.
 */
package app.ui6

import app.callbacks.PreviewCallback
import app.dispatch3.NodeOps
import app.dispose.ColorValues
import app.dispose.SolidColor
import app.helpers.LayoutHelpers
import app.icons.DeleteIcon
import app.layout.Arrangements
import app.layout.LayoutPolicies
import app.logs.LogItemUi
import app.logs.renderLogItem
import app.paths.PathBuilder
import app.runtime.Composer
import app.runtime.NodeUpdater
import app.ui.Alignments
import app.ui.EmptyModifier
import app.ui.ModifierMaterializer
import app.ui4.ColorPalette
import app.ui4.LocalColorPalette
import app.ui4.MiscUtils
import app.vector.HorizontalToNode
import app.vector.VectorBuilder
import app.vector.VectorDefaults
import app.vector.VerticalToNode

// Saver, preview and icon lambdas, selected by kind
class PreviewLambda(
    private val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // p1 is ignored here. p2 must be a SaveableState, or the cast throws
            // ClassCastException.
            0 -> (p2 as SaveableState).saveValue()

            1 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Bit 0 of changed is passed on as it is. The second argument is false only when
                // the low two bits equal 2. For example, changed = 2 passes 0 and false, while
                // changed = 1 passes 1 and true.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The info sample is the base item. The other three rows are copies in which
                    // copyWithText replaces only the text and the level.
                    val sampleItem = LogItemUi(
                        text = "Info text",
                        level = "I",
                        tag = "LogTag",
                        timestamp = "2024-01-01",
                    )
                    val modifier = androidx.compose.foundation.layout.c_2.b(EmptyModifier, 1f)
                    val measurePolicy = LayoutPolicies.measurePolicy(Arrangements.vertical, Alignments.horizontal, composer, 0)
                    // The key hash, the local map and the materialized modifier are read before
                    // startReusableNode. They are then written into the node through the updates
                    // below.
                    val compositeKeyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materializedModifier = ModifierMaterializer.materialize(composer, modifier)
                    val nodeConstructor = NodeOps.constructor
                    // Opens the layout node group that composer.end(true) closes after the four
                    // rows. The node is created while inserting and reused otherwise.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, NodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, NodeOps.setLocalMap)
                    val setCompositeKeyHash = NodeOps.setCompositeKeyHash
                    // The key hash is written only on insert, or when it differs from the
                    // remembered value, so an unchanged hash causes no update on recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        LayoutHelpers.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    NodeUpdater.set(composer, materializedModifier, NodeOps.setModifier)

                    val debugItem = sampleItem.copyWithText("Debug text", "D")
                    val debugExpanded = androidx.compose.runtime.d_2.j(false)
                    // On first composition rememberedValue returns Composer.Empty, so a new
                    // PreviewCallback is created and stored. Later compositions get the same
                    // instance back. Slots are read in call order, so adding or reordering these
                    // remember steps changes which value each one reads.
                    var debugFirstAction = composer.rememberedValue()
                    if (debugFirstAction === Composer.Empty) {
                        debugFirstAction = PreviewCallback(19)
                        composer.updateRememberedValue(debugFirstAction)
                    }
                    val debugFirst = debugFirstAction as Function1<*, *>
                    var debugSecondAction = composer.rememberedValue()
                    if (debugSecondAction === Composer.Empty) {
                        debugSecondAction = PreviewCallback(20)
                        composer.updateRememberedValue(debugSecondAction)
                    }
                    // All four renderLogItem calls pass the same flags argument, 3456. They differ
                    // only in the item, the expanded state and the pair of callbacks.
                    renderLogItem(debugItem, debugExpanded, debugFirst, debugSecondAction as Function1<*, *>, composer, 3456)

                    val warningItem = sampleItem.copyWithText("Warning text", "W")
                    val warningExpanded = androidx.compose.runtime.d_2.j(false)
                    var warningFirstAction = composer.rememberedValue()
                    if (warningFirstAction === Composer.Empty) {
                        warningFirstAction = PreviewCallback(21)
                        composer.updateRememberedValue(warningFirstAction)
                    }
                    val warningFirst = warningFirstAction as Function1<*, *>
                    var warningSecondAction = composer.rememberedValue()
                    if (warningSecondAction === Composer.Empty) {
                        warningSecondAction = PreviewCallback(22)
                        composer.updateRememberedValue(warningSecondAction)
                    }
                    renderLogItem(warningItem, warningExpanded, warningFirst, warningSecondAction as Function1<*, *>, composer, 3456)

                    // The info row uses sampleItem unchanged, with its own expanded state and the
                    // callbacks numbered 23 and 24.
                    val infoExpanded = androidx.compose.runtime.d_2.j(false)
                    var infoFirstAction = composer.rememberedValue()
                    if (infoFirstAction === Composer.Empty) {
                        infoFirstAction = PreviewCallback(23)
                        composer.updateRememberedValue(infoFirstAction)
                    }
                    val infoFirst = infoFirstAction as Function1<*, *>
                    var infoSecondAction = composer.rememberedValue()
                    if (infoSecondAction === Composer.Empty) {
                        infoSecondAction = PreviewCallback(24)
                        composer.updateRememberedValue(infoSecondAction)
                    }
                    renderLogItem(sampleItem, infoExpanded, infoFirst, infoSecondAction as Function1<*, *>, composer, 3456)

                    val errorItem = sampleItem.copyWithText("Error text", "E")
                    val errorExpanded = androidx.compose.runtime.d_2.j(false)
                    var errorFirstAction = composer.rememberedValue()
                    if (errorFirstAction === Composer.Empty) {
                        errorFirstAction = PreviewCallback(25)
                        composer.updateRememberedValue(errorFirstAction)
                    }
                    val errorFirst = errorFirstAction as Function1<*, *>
                    var errorSecondAction = composer.rememberedValue()
                    if (errorSecondAction === Composer.Empty) {
                        errorSecondAction = PreviewCallback(26)
                        composer.updateRememberedValue(errorSecondAction)
                    }
                    renderLogItem(errorItem, errorExpanded, errorFirst, errorSecondAction as Function1<*, *>, composer, 3456)

                    // Closes the node group opened by startReusableNode, and must stay paired with
                    // it.
                    composer.end(true)
                } else {
                    // When skipping, the whole group is left as it is, including the remembered
                    // callbacks.
                    composer.skipToGroupEnd()
                }
                Unit
            }

            2 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The vector is built only when no earlier one was stored, and it is stored
                    // right after it is built.
                    var refreshIcon = io.sentry.config.a_2.b
                    if (refreshIcon == null) {
                        val builder = VectorBuilder("Filled.Refresh", 24f, 24f, 24f, 24f, autoMirror = false)
                        val defaultFillType = VectorDefaults.fillType
                        val fill = SolidColor(ColorValues.defaultFill)
                        // Builder calls append to pathBuilder.nodes, and addPath is later given
                        // that same list. So the nodes added directly to the list sit in order
                        // among the builder commands.
                        val pathBuilder = PathBuilder(0.toByte(), 3)
                        val nodes = pathBuilder.nodes
                        // Traced end points: (12,4), (4.01,12), (12,20), (19.73,14), (17.65,14),
                        // (12,18), (6,12), (12,6), (16.22,7.78), (13,11), (20,11), (20,4). The
                        // final relative line returns to the start at (17.65,6.35).
                        pathBuilder.moveTo(17.65f, 6.35f)
                        pathBuilder.curveTo(16.2f, 4.9f, 14.21f, 4f, 12f, 4f)
                        pathBuilder.curveToRelative(-4.42f, 0f, -7.99f, 3.58f, -7.99f, 8f)
                        pathBuilder.reflectiveCurveToRelative(3.57f, 8f, 7.99f, 8f)
                        pathBuilder.curveToRelative(3.73f, 0f, 6.84f, -2.55f, 7.73f, -6f)
                        pathBuilder.horizontalLineToRelative(-2.08f)
                        pathBuilder.curveToRelative(-0.82f, 2.33f, -3.04f, 4f, -5.65f, 4f)
                        pathBuilder.curveToRelative(-3.31f, 0f, -6f, -2.69f, -6f, -6f)
                        pathBuilder.reflectiveCurveToRelative(2.69f, -6f, 6f, -6f)
                        pathBuilder.curveToRelative(1.66f, 0f, 3.14f, 0.69f, 4.22f, 1.78f)
                        pathBuilder.lineTo(13f, 11f)
                        pathBuilder.horizontalLineToRelative(7f)
                        // An absolute vertical move to y 4, placed between the builder commands.
                        nodes.add(VerticalToNode(4f))
                        pathBuilder.lineToRelative(-2.35f, 2.35f)
                        pathBuilder.close()
                        VectorBuilder.addPath(builder, nodes, fill)
                        refreshIcon = builder.build()
                        io.sentry.config.a_2.b = refreshIcon
                    }
                    // The tint comes from the ColorPalette provided through LocalColorPalette in
                    // this composition.
                    MiscUtils.drawIcon(
                        refreshIcon,
                        null,
                        null,
                        (composer.consume(LocalColorPalette) as ColorPalette).primary,
                        composer,
                        48,
                        4,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Uses the same build-once pattern as the refresh icon, with the result kept
                    // in DeleteIcon.cached.
                    var deleteIcon = DeleteIcon.cached
                    if (deleteIcon == null) {
                        val builder = VectorBuilder("Filled.Delete", 24f, 24f, 24f, 24f, autoMirror = false)
                        val defaultFillType = VectorDefaults.fillType
                        val fill = SolidColor(ColorValues.defaultFill)
                        val pathBuilder = PathBuilder(0.toByte(), 3)
                        val nodes = pathBuilder.nodes
                        // Traced: from (6,19), a curve to (8,21), a line to (16,21), a curve to
                        // (18,19), up to y 7 at (18,7), across to (6,7), then 12 down back to
                        // (6,19), where the path closes.
                        pathBuilder.moveTo(6f, 19f)
                        pathBuilder.curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                        pathBuilder.horizontalLineToRelative(8f)
                        pathBuilder.curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                        nodes.add(VerticalToNode(7f))
                        nodes.add(HorizontalToNode(6f))
                        pathBuilder.verticalLineToRelative(12f)
                        pathBuilder.close()
                        // Traced: from (19,4) to (15.5,4), (14.5,3), (9.5,3), (8.5,4), then the
                        // absolute move to (5,4). From there it goes down 2 to (5,6), across 14 to
                        // (19,6), and up to y 4, where the path closes.
                        pathBuilder.moveTo(19f, 4f)
                        pathBuilder.horizontalLineToRelative(-3.5f)
                        pathBuilder.lineToRelative(-1f, -1f)
                        pathBuilder.horizontalLineToRelative(-5f)
                        pathBuilder.lineToRelative(-1f, 1f)
                        nodes.add(HorizontalToNode(5f))
                        pathBuilder.verticalLineToRelative(2f)
                        pathBuilder.horizontalLineToRelative(14f)
                        nodes.add(VerticalToNode(4f))
                        pathBuilder.close()
                        VectorBuilder.addPath(builder, nodes, fill)
                        deleteIcon = builder.build()
                        DeleteIcon.cached = deleteIcon
                    }
                    // Drawn in the palette's error color, where the refresh icon uses primary.
                    MiscUtils.drawIcon(
                        deleteIcon,
                        null,
                        null,
                        (composer.consume(LocalColorPalette) as ColorPalette).error,
                        composer,
                        48,
                        4,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
