// A listener subscription under the renamed name subscriptions.Subscription: whether it is active.
package subscriptions

class Subscription(@JvmField var active: Boolean = true)
