// BidMachine's ad-unit configuration (an SDK not served) under the renamed names that
// app/ui4/MiscUtilsKt's parseAdUnitConfig builds: a unit with its score, price and parameters,
// and a format's units with the cache size.
package adunits

import io.bidmachine.AdsFormat

class AdUnitItem(val adUnitId: String, val score: Float, val price: Float, val params: Map<String, Any?>)

class AdUnitConfig(val format: AdsFormat, val units: List<AdUnitItem?>, val cacheSize: Int)
