// Stands in for an ad SDK's renamed ad type (not served), as the ad parameters hold it.
package ad.measurement

class AdType2(val name: String)
