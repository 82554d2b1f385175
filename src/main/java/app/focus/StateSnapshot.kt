package app.focus

/** A focus-state snapshot handed to a focus listener. */
interface StateSnapshot
