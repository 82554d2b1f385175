// Compose tooling's found slot (group and slot index) under the renamed name inspection.SlotPosition.
package inspection

class SlotPosition(@JvmField val group: Int, @JvmField val slot: Int?)
