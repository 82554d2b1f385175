// Stands in for the Appodeal LevelPlay adapter's helpers under their renamed name: `c` the
// impression data of a LevelPlay ad, `a` the loading error of a LevelPlay error.
package com.appodeal.ads.adapters.level_play.ext

import com.appodeal.ads.ImpressionLevelData
import com.appodeal.ads.networking.LoadingError
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo

object c_2 {
    fun c(adInfo: LevelPlayAdInfo): ImpressionLevelData = ImpressionLevelData(adInfo.adUnitId, 0.0)

    fun a(error: LevelPlayAdError): LoadingError =
        if (error.errorMessage.contains("fill", ignoreCase = true)) LoadingError.NoFill else LoadingError.InternalError
}
