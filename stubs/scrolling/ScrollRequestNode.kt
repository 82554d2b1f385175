// Compose's bring-into-view modifier node under the renamed name scrolling.ScrollRequestNode: a node
// that reads its parent requester from its locals and launches requests in its scope.
package scrolling

import kotlinx.coroutines.CoroutineScope

class ScrollRequestNode(@JvmField val coroutineScope: CoroutineScope) : shapes.ShapeNode()
