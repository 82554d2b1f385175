// Compose runtime's State under the renamed name app.ads.coroutines.ValueHolder: the value it holds.
package app.ads.coroutines

class ValueHolder(@JvmField val value: Any?)
