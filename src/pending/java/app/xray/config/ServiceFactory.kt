/*
 * Maps an integer index to a value when invoked, so one class can stand in for many zero-argument
 * providers. The factory keeps no cache of its own, and each call re-runs the expression for its
 * index.
 */
package app.xray.config

import app.logging.LogConfig
import app.logging.Logger2 as Logger
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.ObjectSerializer
import privacy.PrivacyManager
import values.LongValue
import org.zaldetra.amazon.d_2
import org.zaldetra.sdk.BidonSdk
import org.zaldetra.sdk.adapter.impl.AdEventFlowImpl
import org.zaldetra.sdk.ads.banner.BannerManager
import org.zaldetra.sdk.ads.banner.BannerView
import org.zaldetra.sdk.ads.banner.helper.CountDownTimer
import org.zaldetra.sdk.ads.banner.render.AdRendererImpl
import org.zaldetra.sdk.auction.impl.AuctionImpl

/**
 * Each instance always yields the value picked by index; any index above 28 falls to the else
 * branch.
 */
class ServiceFactory(
    val index: Int
) : () -> Any? {

    override fun invoke(): Any? {
        // Negative indices also reach the else branch, because only 0 through 28 are matched.
        return when (index) {
            // DefaultSettings has no elements, so it is serialized as an empty object under this
            // serial name.
            0 -> ObjectSerializer("com.vv.xray.dto.xray.Outbound.Settings.DefaultSettings", DefaultSettings, arrayOf<Annotation>())
            // Indices 1, 2 and 4 to 12 pass one serializer to xs.c_2 with 0. Index 3 instead
            // passes a String serializer and PolicyLevelSerializer to xs.e0_2 with 1.
            1 -> xs.c_2(VnextSerializer, 0)
            2 -> xs.c_2(VnextUserSerializer, 0)
            3 -> xs.e0_2(kotlin.String.Companion.serializer(), PolicyLevelSerializer, 1)
            4 -> xs.c_2(RoutingRuleSerializer, 0)
            // Indices 5 through 10 make the same call with the same arguments.
            5 -> xs.c_2(kotlin.String.Companion.serializer(), 0)
            6 -> xs.c_2(kotlin.String.Companion.serializer(), 0)
            7 -> xs.c_2(kotlin.String.Companion.serializer(), 0)
            8 -> xs.c_2(kotlin.String.Companion.serializer(), 0)
            9 -> xs.c_2(kotlin.String.Companion.serializer(), 0)
            10 -> xs.c_2(kotlin.String.Companion.serializer(), 0)
            11 -> xs.c_2(InboundSerializer, 0)
            12 -> xs.c_2(OutboundSerializer, 0)
            // Indices 13 and 17 return null, so callers must accept a null result.
            13 -> null
            // Indices 14 and 15 each create a new LongValue holding 0 on every call.
            14 -> LongValue(0L)
            15 -> LongValue(0L)
            // The shared logger config is cast to LogConfig, so a config of any other type throws
            // ClassCastException here.
            16 -> Logger(Logger.shared.config as LogConfig, "AdProviderRepository")
            17 -> null
            // From here on, each index returns whatever its accessor gives, with nothing added
            // around the call.
            18 -> d_2()
            19 -> PrivacyManager()
            20 -> BidonSdk.a()
            21 -> AdEventFlowImpl.a()
            22 -> BannerManager.e()
            23 -> BannerManager.c()
            24 -> BannerView.h()
            25 -> BannerView.c()
            26 -> BannerView.a()
            27 -> CountDownTimer.a()
            28 -> AdRendererImpl.g()
            else -> AuctionImpl.b()
        }
    }

}
