// Stands in for an ad SDK's renamed ad unit (ad.measurement.AdUnitInfo): what a shown ad reports
// back: its id, campaign, reward and location.
package ad.measurement

class AdUnitInfo(
    @JvmField val adId: String?,
    @JvmField val cgn: String?,
    @JvmField val reward: Int,
    @JvmField val rewardCurrency: String?,
    @JvmField val location: String
)
