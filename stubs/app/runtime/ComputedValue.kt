// Compose's derived State under the renamed name app.runtime.ComputedValue: the value it holds.
package app.runtime

class ComputedValue<T>(@JvmField val value: T)
