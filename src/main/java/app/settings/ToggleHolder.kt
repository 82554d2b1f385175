package app.settings

/** A switch's on/off value, which a tap flips. */
class ToggleHolder(@JvmField var enabled: Boolean)
