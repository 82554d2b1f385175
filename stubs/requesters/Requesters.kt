// Compose's LocalBringIntoViewParent under the renamed name requesters.Requesters.LOCAL: the key under
// which a node finds its parent requesters.Requester.
package requesters

object Requesters {
    @JvmField
    val LOCAL: Any = "Requesters.LOCAL"
}
