package corestate

/** The named VPN core is ready. */
data class ReadyState(val coreName: String)
