// Stands in for an ad SDK's renamed ad type (ad.measurement.AdType).
package ad.measurement

open class AdType(@JvmField val name: String)
