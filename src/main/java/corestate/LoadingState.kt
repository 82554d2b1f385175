package corestate

/** A VPN core is loading. */
object LoadingState
