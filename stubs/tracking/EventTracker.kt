// Stands in for BidMachine's renamed event tracker (not served): its event configuration, and
// track, which sends the address that a configuration names for an event, with the event's
// network, format, price and error as query parameters; false when it names none.
package tracking

import android.net.Uri
import com.explorestack.protobuf.Struct
import common.AdError
import events.EventConfigBase
import io.bidmachine.AdsType
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import network.bidmachine.EventConfig

interface EventTracker {
    val eventConfiguration: EventConfig?

    companion object {
        private val sender = Executors.newSingleThreadExecutor { task -> Thread(task).apply { isDaemon = true } }

        @JvmStatic
        fun track(
            configuration: EventConfig?,
            action: String,
            startTime: Long,
            finishTime: Long,
            adsType: AdsType,
            network: String,
            price: Double?,
            params: Struct?,
            error: AdError?
        ): Boolean {
            val address = (configuration as? EventConfigBase)?.configuration?.eventUrls?.get(action) ?: return false
            val uri = Uri.parse(address).buildUpon()
                .appendQueryParameter("ad_type", adsType.name)
                .appendQueryParameter("network", network)
                .appendQueryParameter("duration", (finishTime - startTime).toString())
            if (price != null) uri.appendQueryParameter("price", price.toString())
            params?.fieldsMap?.forEach { (key, value) -> uri.appendQueryParameter(key, value.value.toString()) }
            if (error != null) uri.appendQueryParameter("error_code", error.code.toString())
            val url = uri.build().toString()
            sender.execute {
                runCatching { (URL(url).openConnection() as HttpURLConnection).run { responseCode; disconnect() } }
            }
            return true
        }
    }
}
