/*
 * A successful resolution result wrapping an address list. Equality and hash delegate to the list,
 * so results with the same addresses in the same order are equal.
 */
package dns

import java.net.InetAddress

class ResolvedAddresses(val addresses: List<InetAddress>) : ResolveResult {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is ResolvedAddresses -> false
        addresses != other.addresses -> false
        else -> true
    }

    override fun hashCode(): Int {
        return addresses.hashCode()
    }

    override fun toString(): String = "OK(addresses=$addresses)"
}
