/*
 * Combines two clickable-node actions in one function object, chosen by kind. Kind 0 reads the
 * indication provided through LocalIndication and stores it on the node. If a different factory
 * was stored before, it also drops the indication node built from that earlier factory. Any other
 * kind runs the node's onClick and returns true. Both paths work on the shared node, and kind 0
 * keeps its stored factory and indication node matched.
 */
package app.ui6

import androidx.compose.foundation.LocalIndication
import app.check.Assertions
import app.dispatch3.ComposeUtils

class ClickableAction(
    private val node: FirebaseIdProvider,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val providedIndication = node.ComposeUtils(LocalIndication)
            // A provided Indication that is not an IndicationFactory turns into null here. It is
            // then reported through Assertions.fail, with the provided value placed in the
            // message.
            val resolvedIndication = providedIndication as? IndicationFactory
            if (resolvedIndication == null) Assertions.fail(
                "clickable only supports IndicationNodeFactory instances provided " +
                    "to LocalIndication, but Indication was provided instead. Either " +
                    "migrate the Indication implementation to implement IndicationNodeFactory, " +
                    "or use the other clickable overload that takes an Indication parameter, " +
                    "and explicitly pass LocalIndication.current there. " +
                    "You can also use ComposeFoundationFlags.isNonComposedClickableEnabled " +
                    "to temporarily opt-out; note that this flag will be removed in a future release " +
                    "and is only intended to be a temporary migration aid. " +
                    "The Indication instance provided here was: $providedIndication",
            )

            val oldIndication = node.indicationFactory
            node.indicationFactory = resolvedIndication

            // Reset the indication node when it changes.
            if (oldIndication != null && resolvedIndication != oldIndication) {
                val indicationNode = node.indicationNode
                // If the node is attached but has no indication node yet, there is nothing to
                // reset, and only the new factory is stored. Otherwise any existing node is
                // detached, the field is cleared and updateNode is called.
                if (indicationNode != null || !node.isAttached) {
                    if (indicationNode != null) {
                        node.detachIndication(indicationNode)
                    }
                    node.indicationNode = null
                    node.updateNode()
                }
            }
            Unit
        }
        else -> {
            node.onClick.invoke()
            true
        }
    }
}
