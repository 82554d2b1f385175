package app.ui.state

/** A state that waits for a value (null while none). */
class PendingState(@JvmField val value: Any?)
