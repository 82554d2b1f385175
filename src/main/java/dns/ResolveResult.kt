package dns

import java.net.UnknownHostException

/** What the system lookup of a host name gave: its addresses ([ResolvedAddresses]) or a [ResolveFailure]. */
sealed interface ResolveResult

class ResolveFailure(val error: UnknownHostException) : ResolveResult {
    override fun toString(): String = "FAILED(error=$error)"
}
