// Compose runtime's slot entry under the readable compiled-form name runtime.SlotEntry: its index.
package runtime

class SlotEntry(@JvmField val index: Int)
