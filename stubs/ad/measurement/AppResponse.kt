// An ad SDK's response type key under the renamed name ad.measurement.AppResponse.
package ad.measurement

class AppResponse(@JvmField val id: String = "")
