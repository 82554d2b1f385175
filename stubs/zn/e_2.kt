// Stands in for an ad SDK's ad-phase params under the renamed name zn.e_2: b the phase.
package zn

class e_2(@JvmField val b: Any? = null)
