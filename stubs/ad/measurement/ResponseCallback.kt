// An ad SDK's merged response callback under the renamed name ad.measurement.ResponseCallback:
// the two parties it ties together and its kind (1 errors, 3 responses).
package ad.measurement

class ResponseCallback(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Int)
