// Stands in for a track selector's candidate under the renamed name selection.IndexedCandidate: its position.
package selection

class IndexedCandidate(@JvmField val position: Int)
