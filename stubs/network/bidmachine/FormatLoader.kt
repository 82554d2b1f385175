// Stands in for BidMachine's renamed waterfall manager of one ad format (not served; GamDynamicNetwork
// names it FormatLoader, the waterfall loader WaterfallManager): the format's shared cache and current
// waterfall configuration (its refresh address, waterfall id, server params, timeout and how many
// ads to keep), whether it is active and a pass is loading, the load attempts, a reload asked for
// during a pass, and the count of passes that loaded nothing. load runs one pass of a waterfall
// loader over the configuration's ad units; the refresh request brings the next configuration.
package network.bidmachine

import ads.adapters.AdapterContract
import android.content.Context
import com.appodeal.ads.adapters.iab.utils.c_2
import com.explorestack.protobuf.StringValue
import io.bidmachine.AdsFormat
import io.bidmachine.protobuf.Waterfall
import java.util.LinkedList
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class FormatLoader(
    @JvmField val context: Context,
    private val networkConfig: c_2,
    @JvmField val format: AdsFormat,
    @Volatile @JvmField var configuration: Waterfall.Configuration,
    private val adapterContract: AdapterContract,
    private val network: GamDynamicNetwork,
    @JvmField val cache: AppItem,
    private val eventConfig: EventConfig,
    private val loadStates: LoadStates
) {
    @JvmField
    val log = common.Logger("GAMDynamicWaterfallManager")

    @JvmField
    val active = AtomicBoolean(false)

    @JvmField
    val loading = AtomicBoolean(false)

    @JvmField
    val reloadRequested = AtomicBoolean(false)

    @JvmField
    val attempts = AtomicInteger(0)

    @JvmField
    val emptyWaterfallCount = AtomicInteger(0)

    val refreshUrl: String? get() = configuration.refreshUrl

    val waterfallId: String? get() = configuration.waterfallId

    val serverParams: StringValue? get() = configuration.serverParams

    val timeout: Long get() = configuration.timeout

    fun load() {
        val current = configuration
        WaterfallLoader(
            context, networkConfig, format, adapterContract, WaterfallListenerImpl(), cache,
            WaterfallEventTrackerImpl(eventConfig), DelayedTaskScheduler(), current.waterfallId,
            LinkedList(current.adUnitsList), current.loadCount, WaterfallOwner(this)
        ).run()
    }

    fun notifyRequestFailed(message: String) = core.TaskRunner.log(log) { message }

    companion object {
        @JvmField
        val requestExecutor: Executor = Executors.newSingleThreadExecutor { task -> Thread(task).apply { isDaemon = true } }
    }
}
