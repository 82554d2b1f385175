// A Compose effect's subscription slot under the renamed name effects.SlotHolder.
package effects

class SlotHolder(@JvmField var subscription: subscriptions.Subscription? = null)
