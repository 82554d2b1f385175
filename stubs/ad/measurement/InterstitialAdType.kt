// Stands in for an ad SDK's renamed interstitial ad type (ad.measurement.InterstitialAdType).
package ad.measurement

object InterstitialAdType : AdType("interstitial")
