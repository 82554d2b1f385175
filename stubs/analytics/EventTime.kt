// Stands in for Media3's AnalyticsListener.EventTime under its renamed name.
package analytics

class EventTime(val realtimeMs: Long)
