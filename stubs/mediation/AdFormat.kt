package mediation

/** Stands in for BidMachine's renamed mediation ad format (not served). */
enum class AdFormat { BANNER, INTERSTITIAL, REWARDED }
