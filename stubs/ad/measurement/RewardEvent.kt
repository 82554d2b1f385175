// Stands in for an ad SDK's renamed reward event (ad.measurement.RewardEvent) that a completed
// rewarded ad dispatches.
package ad.measurement

class RewardEvent(
    @JvmField val impression: Any?,
    @JvmField val mediation: Any?,
    @JvmField val location: String,
    @JvmField val reward: Int
)
