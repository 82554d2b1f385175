// A tracked list item under the renamed name trackeditems.TrackedItem: its key and whether it is
// active.
package trackeditems

import java.util.concurrent.atomic.AtomicBoolean

class TrackedItem(@JvmField val key: Any?, @JvmField val active: AtomicBoolean = AtomicBoolean(true)) : items.Item
