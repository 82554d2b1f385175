// Compose foundation's mouse-wheel scroll event under the renamed name that ContentLambda names: its
// packed delta.
package app.ads.coroutines

class RoutingEvent(@JvmField val delta: Long)
