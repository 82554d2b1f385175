// Stands in for BidMachine's renamed waterfall manager of one ad format (not served): the format's
// cache and current waterfall configuration (its refresh address, waterfall id, server params and
// timeout), whether a pass is loading, the load attempts, the count of passes that loaded nothing;
// the refresh request brings the next configuration. A network's FormatLoader is one.
package network.bidmachine

import android.content.Context
import com.explorestack.protobuf.StringValue
import io.bidmachine.AdsFormat
import io.bidmachine.protobuf.Waterfall
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

open class WaterfallManager(
    @JvmField val context: Context,
    @JvmField val format: AdsFormat,
    @JvmField val cache: AppItem,
    @Volatile @JvmField var configuration: Waterfall.Configuration
) {
    @JvmField
    val log = common.Logger("GAMDynamicWaterfallManager")

    @JvmField
    val loading = AtomicBoolean(false)

    @JvmField
    val attempts = AtomicInteger(0)

    @JvmField
    val emptyWaterfallCount = AtomicInteger(0)

    val refreshUrl: String? get() = configuration.refreshUrl

    val waterfallId: String? get() = configuration.waterfallId

    val serverParams: StringValue? get() = configuration.serverParams

    val timeout: Long get() = configuration.timeout

    fun notifyRequestFailed(message: String) = core.TaskRunner.log(log) { message }

    companion object {
        @JvmField
        val requestExecutor: Executor = Executors.newSingleThreadExecutor { task -> Thread(task).apply { isDaemon = true } }
    }
}
