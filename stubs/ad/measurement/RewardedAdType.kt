// Stands in for an ad SDK's renamed rewarded ad type (ad.measurement.RewardedAdType).
package ad.measurement

object RewardedAdType : AdType("rewarded")
