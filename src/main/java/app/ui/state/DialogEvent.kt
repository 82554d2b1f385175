package app.ui.state

/** An event that a dialog hands on once, unless it is already consumed. */
class DialogEvent(@JvmField val consumed: Boolean)
