// Stands in for an ad SDK's renamed ad request info (not served): the ad type and location asked for.
package privacy

data class AdRequestInfo(val adType: String, val location: String)
