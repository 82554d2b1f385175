// Compose's RememberObserverHolder under the renamed name composition.RememberedWrapper.
package composition

class RememberedWrapper(@JvmField val wrapped: Any?)
