// Compose's BringIntoViewParent under the renamed name requesters.Requester: scrolls a request's
// offset into view.
package requesters

import scrolling.OffsetRequest

interface Requester {
    suspend fun bringIntoView(request: OffsetRequest)
}
