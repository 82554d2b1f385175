// A Compose effect's flag cell under the renamed name effects.FlagHolder (set when disposed).
package effects

class FlagHolder(@JvmField var flag: Boolean = false)
