package app.debug

import kotlinx.coroutines.flow.StateFlow

/** Whether a debug switch is on now. */
fun StateFlow<Boolean>.isEnabled(): Boolean = value
