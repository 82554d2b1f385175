// Stands in for an ad SDK's measured source under the renamed name ad.measurement.p9_2: e its info, f its params.
package ad.measurement

class p9_2(@JvmField val e: Any? = null, @JvmField val f: Any? = null)
