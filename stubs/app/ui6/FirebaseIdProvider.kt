// Stands in for Compose foundation's clickable node (AbstractClickableNode) under the renamed name
// app.ui6.FirebaseIdProvider: its click action, its indication factory and node, and whether it is
// attached; updateNode makes the indication node again from the factory when attached.
package app.ui6

open class FirebaseIdProvider(var onClick: () -> Unit) {
    var indicationFactory: IndicationFactory? = null
    var indicationNode: Any? = null
    var isAttached = false

    fun detachIndication(node: Any) {
        if (indicationNode === node) indicationNode = null
    }

    fun updateNode() {
        if (isAttached && indicationNode == null) indicationNode = indicationFactory?.create()
    }
}
