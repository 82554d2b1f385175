package graphics

/** Stands in for an ad SDK's renamed edge style of a transition (what `ad.display.TransitionParams` holds). */
class EdgeStyle
