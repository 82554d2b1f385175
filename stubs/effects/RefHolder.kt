// A Compose effect's reference cell under the renamed name effects.RefHolder: its value.
package effects

class RefHolder(@JvmField var value: Any? = null)
