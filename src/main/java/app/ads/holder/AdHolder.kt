package app.ads.holder

import kotlinx.coroutines.Deferred

/** An ad whose load is under way (SuspendTaskLambda job 2 waits for its loader). */
class AdHolder(@JvmField val loader: Deferred<*>)
