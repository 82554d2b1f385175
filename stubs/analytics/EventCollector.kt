// Stand-in for Media3's DefaultAnalyticsCollector under its renamed name (Media3 is not served): it
// sends events to its listeners and releases them.
package analytics

class EventCollector {
    val sent = mutableListOf<Int>()
    val listeners = Listeners()

    class Listeners {
        var released = false
        fun release() {
            released = true
        }
    }

    fun currentEventTime() = EventTimeInfo(android.os.SystemClock.elapsedRealtime())

    fun sendEvent(time: EventTimeInfo, eventFlag: Int, event: Any) {
        sent.add(eventFlag)
    }
}
