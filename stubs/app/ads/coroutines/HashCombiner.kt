// Compose foundation's decay animation spec holder under the renamed name that CoroutineUtilsKt
// names: the decay it wraps.
package app.ads.coroutines

class HashCombiner(@JvmField val decay: app.motion.DecaySpec)
