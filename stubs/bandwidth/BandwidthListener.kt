// Stand-in for Media3's DefaultBandwidthMeter under its renamed name (Media3 is not served): the
// meter with its network type, country, bitrate estimate and sliding samples.
package bandwidth

import android.content.Context

class BandwidthListener(@JvmField val meter: Meter) {
    class Meter(@JvmField val context: Context?) {
        @JvmField var networkType = 0
        @JvmField var resetOnNetworkChange = false
        @JvmField var countryCode: String? = null
        @JvmField var bitrateEstimate = 0L
        @JvmField val clock = Any()
        @JvmField var activeTransfers = 0
        @JvmField var sampleStartMs = 0L
        @JvmField var totalElapsedMs = 0L
        @JvmField var totalBytes = 0L
        @JvmField var sampleBytes = 0L
        @JvmField val samples = Samples()
        val reported = mutableListOf<Long>()

        /** The starting estimate for a network type: 1 Mbit/s, more on Wi-Fi and Ethernet. */
        fun initialBitrateEstimate(networkType: Int): Long = if (networkType == 2 || networkType == 7) 5_000_000L else 1_000_000L

        fun reportSample(elapsedMs: Int, bytes: Long, bitrate: Long) {
            reported.add(bitrate)
        }
    }

    class Samples {
        @JvmField val entries: MutableList<Any> = mutableListOf()
        @JvmField var sortOrder = -1
        @JvmField var nextIndex = 0
        @JvmField var totalWeight = 0
    }
}
