package io.sentry.config

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdWaterfallInfo
import com.applovin.mediation.MaxError
import com.appodeal.ads.ImpressionLevelData
import com.appodeal.ads.networking.LoadingError
import org.json.JSONObject
import topicsmodel.LoadType
import topicsmodel.TopicsResult

/**
 * Stands in for the renamed privacy-sandbox TopicsManager that `topics.TopicsProvider` wraps: it
 * answers a topics request.
 */
abstract class a_2 {
    abstract suspend fun getTopics(request: LoadType): TopicsResult

    /**
     * The Appodeal AppLovin MAX adapter's helpers under this same renamed name: `a` the impression
     * data of a loaded ad, `d` a waterfall as JSON, `b` the loading error of a MAX error (204 is
     * MAX's no-fill code).
     */
    companion object {
        /** Appodeal's UMP log line (its consent form's events). */
        fun e(message: String, throwable: Throwable?) {
            android.util.Log.d("Appodeal", message, throwable)
        }

        fun a(adUnitId: String, ad: MaxAd): ImpressionLevelData = ImpressionLevelData(adUnitId, ad.revenue)

        fun d(waterfall: MaxAdWaterfallInfo): JSONObject =
            JSONObject().put("name", waterfall.name).put("latency", waterfall.latencyMillis)

        fun b(error: MaxError): LoadingError = if (error.code == 204) LoadingError.NoFill else LoadingError.InternalError
    }
}
