/*
 * Packs a composable call into a two-argument function object so that a recompose scope can re-run
 * it later. The primary constructor stores a changed mask, a kind selector and up to three
 * captured arguments, and invoke casts those arguments back to the target's parameter types
 * according to kind. Most branches call their target with the stored mask passed through
 * RuntimeHelpers.updateChangedFlags, and every branch leaves invoke returning Unit. The secondary
 * constructors fix the kind and the argument order for particular callers, so the order a
 * constructor stores its parameters in must match the casts of the branch it feeds. Kind 3 draws a
 * labelled GUID row inline instead of delegating.
 */
package app.ui

import app.composable.ComposableContent
import app.content.ContentSlot
import app.dialogs.LayoutScreens
import app.dispatch2.StyleSpan
import app.dispatch2.StyledTextBuilder
import app.dispose.ContentColors
import app.dispose.IconViews
import app.state.PendingDismissal
import app.dispose.StyledContainers
import app.dispose.TextComposables
import app.graphics.ColorValue
import app.handle.HandleState
import app.keys.CompositeKeys
import app.lambda.TextWeight
import app.layout.Arrangements
import app.layout.Boxes
import app.layout.LayoutValues
import app.layout.RowPolicies
import app.lazy.ItemContentHost
import app.lazy.ItemContents
import app.lazy.ItemProvider
import app.modifier.AlignmentSpec
import app.modifier.Alignments
import app.modifier.BoxAlignment
import app.modifier.EmptyModifier
import app.modifier.Modifier
import app.modifier.ModifierMaterializer
import app.nav.NavigationController
import app.navgraph.NavGraph
import app.navigation.NavHosts
import app.node.NodeOps
import app.offset.HandlePosition
import app.popup.DefaultContents
import app.popup.HandlePopups
import app.scaffold.Scaffolds
import app.scroll.ScrollHost
import app.sdk.AppContainer
import app.semantics.SemanticRole
import app.state.Composer
import app.state.ComposerState
import app.state.EmptySlot
import app.state.MutableValueState
import app.state.RuntimeHelpers
import app.text.KeyedContentHost
import app.theme.Dimensions
import app.util2.AppHelpers
import app.util2.LayoutHelpers
import app.util2.UiHelpers
import kotlinx.coroutines.flow.StateFlow

// Restart lambda shared by several composables; [kind] selects which one is re-invoked.
class ComposeLambda(
    val changed: Int,
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * The composer comes from the first argument. The second, a changed mask, is read only by kind
     * 3; the other branches rebuild their mask from the stored changed field. A cast throws
     * ClassCastException if a constructor stored the arguments in an order the branch does not
     * expect.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            // For kind 0 the changed field holds the defaults mask (see the constructor taking
            // modifier, style and content). So on restart FramedContent receives
            // updateChangedFlags(1) as its changed mask and the stored defaults, and it
            // substitutes the same defaults again.
            0 -> SectionLayouts.FramedContent(first as Modifier, second as SectionStyle, third as Function1<Any?, Any?>, composerArg as Composer, RuntimeHelpers.updateChangedFlags(1), changed)
            // The style is read from second and the modifier from first because the
            // target/modifier constructor stores the modifier first; LabelledContent registers
            // itself through that constructor with kind 1.
            1 -> SectionLayouts.LabelledContent(second as SectionStyle, first as Modifier, third as ComposableContent, composerArg as Composer, RuntimeHelpers.updateChangedFlags(changed or 1))
            2 -> StyledContainers.styledContainer(second as PendingDismissal, first as Modifier, third as ComposableContent, composerArg as Composer, RuntimeHelpers.updateChangedFlags(changed or 1))
            3 -> {
                val label = first as String
                val onCopy = second as Function0<*>
                val guid = third as String
                val flags = changedArg as Int
                // Skipping is allowed only when the low two bits equal 2. For example, flags 2
                // permits a skip, while 0, 1 or 3 forces the body to run.
                val notSkippable = flags and 3 != 2
                val forced = flags and 1
                val composer = composerArg as ComposerState
                // When shouldRun returns false, the composer skips to the end of the current group
                // and nothing below is emitted.
                if (composer.shouldRun(forced, notSkippable)) {
                    val title = AppHelpers.getStringResource(2131952332, composer)
                    val weight = TextWeight.labelWeight
                    val fontSize = AppContainer.textSize(12)
                    // Both spans use 12-unit text size; only the first also carries the label
                    // weight.
                    val boldSpan = StyleSpan(0L, fontSize, weight, null, null, null, null, 0L, null, null, null, 0L, null, null,
                            65529)
                    val plainSpan = StyleSpan(0L, AppContainer.textSize(12), null, null, null, null, null, 0L, null, null, null, 0L,
                            null, null, 65533)
                    val titleText = StyledTextBuilder()
                    val titleStyleIndex = titleText.pushStyle(boldSpan)
                    // Popping in finally keeps every pushStyle paired with its pop, so a throwing
                    // append cannot leave the span open on the builder.
                    try {
                        titleText.append("$title:")
                    } finally {
                        titleText.pop(titleStyleIndex)
                    }
                    val labelStyleIndex = titleText.pushStyle(plainSpan)
                    try {
                        // The stored changed value is printed in parentheses after the label. With
                        // label "Build" and changed 7, the full line reads "<title>:Build (7)".
                        titleText.append("$label ($changed)")
                    } finally {
                        titleText.pop(labelStyleIndex)
                    }
                    TextComposables.styledText(titleText.toStyledText(), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, null, composer, 0, 0, 524286)
                    val alignment = Alignments.rowDefault
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.rowDefault, alignment, composer, 48)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val emptyModifier = EmptyModifier.instance
                    val rowModifier = ModifierMaterializer.materialize(composer, emptyModifier)
                    // Node emission starts a reusable node, creates it while inserting or reuses
                    // the existing one otherwise, then writes the measure policy, locals, key hash
                    // and modifier into it before its children run.
                    val constructor = NodeOps.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.update(composer, rowPolicy, NodeOps.setMeasurePolicy)
                    RuntimeHelpers.update(composer, locals, NodeOps.setLocalMap)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    // The composite key hash is written only while inserting or when the
                    // remembered value differs, so an unchanged hash causes no write on
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        CompositeKeys.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    RuntimeHelpers.update(composer, rowModifier, NodeOps.setModifier)
                    val guidText = StyledTextBuilder()
                    val guidLabelIndex = guidText.pushStyle(boldSpan)
                    try {
                        guidText.append("GUID: ")
                    } finally {
                        guidText.pop(guidLabelIndex)
                    }
                    val guidValueIndex = guidText.pushStyle(plainSpan)
                    try {
                        guidText.append(guid)
                    } finally {
                        guidText.pop(guidValueIndex)
                    }
                    // The GUID text is the row's second child, placed before the copy icon, and
                    // its modifier is built from the theme's medium spacing.
                    TextComposables.styledText(guidText.toStyledText(),
                            androidx.compose.foundation.layout.b_2.l(emptyModifier, 0.0f, 0.0f, Dimensions.current(composer).spacingMedium, 0.0f, 11), 0L,
                            0L, 0L, null, 0L, 0, false, 0, 0, null, null, null, composer, 0, 0, 524284)
                    val iconModifier = androidx.compose.foundation.layout.c_2.h(emptyModifier, Dimensions.current(composer).iconSize + 2)
                    val role = SemanticRole(5)
                    // The click handler lives in the composer's slot table. It is rebuilt as
                    // ActionLambda(4, onCopy) only when onCopy changed or nothing has been
                    // remembered yet (EmptySlot.value), so recompositions with the same onCopy
                    // reuse one instance.
                    val onCopyChanged = composer.changed(onCopy)
                    var onClick = composer.rememberedValue()
                    if (onCopyChanged || onClick === EmptySlot.value) {
                        onClick = ActionLambda(4, onCopy)
                        composer.updateRememberedValue(onClick)
                    }
                    val clickableModifier = androidx.compose.foundation.a_2.d(iconModifier, false, null, role, onClick as Function0<*>, 11)
                    // The icon is tinted with the ambient content color at 0.75 alpha, and its
                    // modifier starts from the theme icon size plus 2.
                    IconViews.icon(UiHelpers.painterResource(2131230908, composer, 0), "Copy UUID", clickableModifier,
                            ColorValue.withAlpha(0.75f, (composer.consume(ContentColors.localContentColor) as ColorValue).value), composer, 48, 0)
                    // This closes the row node; the single endGroup(true) matches the single
                    // startReusableNode above.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> Boxes.box(first as Modifier, second as BoxAlignment, third as ComposableContent, composerArg as Composer, RuntimeHelpers.updateChangedFlags(changed or 1))
            5 -> {
                val provider = first as ItemProvider
                val composer = composerArg as Composer
                val flags = RuntimeHelpers.updateChangedFlags(1)
                // The stored changed value is passed to ItemContents.item as an ordinary argument,
                // while that call's own flags are always updateChangedFlags(1).
                ItemContents.item(provider, second, changed, third, composer, flags)
            }
            6 -> (first as ItemContentHost).itemContent(second, third as Function2<Any?, Any?, Any?>, composerArg as Composer, RuntimeHelpers.updateChangedFlags(changed or 1))
            7 -> NavHosts.entryContent(first, second as NavigationController, third as Function1<Any?, Any?>, composerArg as Composer, RuntimeHelpers.updateChangedFlags(changed or 1))
            8 -> NavHosts.hostContent(first as NavigationController, second as NavGraph, third as Function1<Any?, Any?>, composerArg as Composer, RuntimeHelpers.updateChangedFlags(changed or 1))
            9 -> (first as KeyedContentHost).content(second as Array<Any?>, third as Function1<Any?, Any?>, composerArg as Composer, RuntimeHelpers.updateChangedFlags(changed or 1))
            // Unlike the other branches, 1 is or-ed in after updateChangedFlags rather than before
            // it.
            10 -> (first as ComposableContent).invokeContent(second, third, composerArg as Composer, RuntimeHelpers.updateChangedFlags(changed) or 1)
            11 -> (first as ContentSlot).render(second, third as Function2<Any?, Any?, Any?>, composerArg as Composer, RuntimeHelpers.updateChangedFlags(changed or 1))
            12 -> HandlePopups.handlePopup(first as HandleState, second as HandlePosition, third as Function0<*>, composerArg as Composer, RuntimeHelpers.updateChangedFlags(changed or 1))
            13 -> LayoutScreens.screen(first as ComposableContent, second as LayoutValues, third as MutableValueState, composerArg as Composer, RuntimeHelpers.updateChangedFlags(changed or 1))
            14 -> {
                val modifier = first as Modifier
                val host = second as androidx.compose.runtime.e_2
                val emptyContent = DefaultContents.emptyContent
                val content = third as ComposableContent
                // The host comes from second and the content from third, the order in which the
                // scaffold constructor stores them.
                Scaffolds.scaffold(modifier, host, content, composerArg as Composer, RuntimeHelpers.updateChangedFlags(changed or 1))
            }
            15 -> LayoutHelpers.alignedContent(first as ScrollHost, second as AlignmentSpec, third as ComposableContent, composerArg as Composer, RuntimeHelpers.updateChangedFlags(changed or 1))
            else -> AppHelpers.observeContent(first as MutableValueState, second as StateFlow<*>, third as Function1<Any?, Any?>, composerArg as Composer, RuntimeHelpers.updateChangedFlags(changed or 1))
        }
        // Every branch's result is discarded, so the function object always returns Unit.
        return Unit
    }

    /**
     * This is the kind 5 constructor: the provider goes to first, the key to second and the
     * content to third; the defaults parameter is not stored.
     */
    constructor(provider: ItemProvider, key: Any?, changed: Int, content: Any?, defaults: Int) : this(
        changed, 5, provider, key, content
    )

    /**
     * This constructor is shared by the kinds its callers pass. It stores the modifier in first
     * and the target in second, so the matching branches cast second to their leading parameter
     * and first to Modifier.
     */
    constructor(target: Any?, modifier: Modifier, content: ComposableContent, changed: Int, kind: Int) : this(
        changed, kind, modifier, target, content
    )

    /**
     * This is the kind 3 constructor: label goes to first, onCopy to second and guid to third. The
     * changed value serves both as the stored mask and as the number shown after the label.
     */
    constructor(label: String, changed: Int, onCopy: Function0<*>, guid: String) : this(
        changed, 3, label, onCopy, guid
    )

    /**
     * This is the kind 0 constructor. The defaults argument, not changed, is stored in the changed
     * field, and the changed parameter itself is not kept.
     */
    constructor(modifier: Modifier, style: SectionStyle, content: Function1<Any?, Any?>, changed: Int, defaults: Int) : this(
        defaults, 0, modifier, style, content
    )

    /**
     * This is the kind 14 constructor for the scaffold branch: the modifier goes to first, the
     * host to second and the content to third.
     */
    constructor(modifier: Modifier, host: androidx.compose.runtime.e_2, content: ComposableContent, changed: Int) : this(
        changed, 14, modifier, host, content
    ) {
        val emptyContent = DefaultContents.emptyContent
    }
}
