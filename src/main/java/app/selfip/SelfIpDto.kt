package app.selfip

/** What the IPv4 and IPv6 self-ip fetches could determine. */
data class SelfIpDto(
    val ip: String = "",
    val ip6: String = "",
    val error: String? = null,
    val errorV6: String? = null,
) {
    /**
     * True when either family produced an address; a blank one counts as absent.
     */
    val hasAddress: Boolean get() = !ip.isBlank() || !ip6.isBlank()
}
