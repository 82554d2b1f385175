package app.timer

/** A wait's length (SuspendTaskLambda job 6 waits delayMillis). */
class TimerConfig(@JvmField val delayMillis: Long)
