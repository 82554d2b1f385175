// Stands in for the Appodeal LevelPlay (ironSource) mediation adapter (not served): its suspending
// steps finish at once, as no ironSource SDK runs here; the collection step reports each source.
package com.appodeal.ads.adapters.level_play.mediation

import com.ironsource.mediationsdk.IronSource

class MediationSource(val name: String)

object LevelPlayMediation {
    @JvmStatic
    suspend fun initAd(adUnit: IronSource.AD_UNIT?, adUnitId: String?): Boolean = adUnit != null && adUnitId != null

    @JvmStatic
    suspend fun loadAd(adUnit: IronSource.AD_UNIT?): Boolean = adUnit != null

    @JvmStatic
    suspend fun showAd(adUnit: IronSource.AD_UNIT?): Boolean = adUnit != null

    @JvmStatic
    suspend fun processCollection(source: MediationSource?, collection: Collection<*>?): List<String> =
        collection.orEmpty().map { "${source?.name}: $it" }
}
