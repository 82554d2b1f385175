// Stand-in for Media3's AnalyticsListener.EventTime under its renamed name (Media3 is not served):
// when an analytics event happened.
package analytics

class EventTimeInfo(@JvmField val realtimeMs: Long = 0L)
