// A bring-into-view request of Compose's scroll nodes under the renamed name scrolling.OffsetRequest:
// the requesting node and the packed offset to bring into view.
package scrolling

class OffsetRequest(@JvmField val node: ScrollRequestNode, @JvmField val offset: Long)
