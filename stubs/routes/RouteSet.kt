// Stands in for OpenVPN for Android's NetworkSpace (a library built into the app, not served):
// the networks of one address family (c, the first commit's net.tortezo.IpRange), and the included
// networks left once the excluded ones are cut out (p); a more specific network wins over a wider one.
package routes

import java.util.TreeSet
import java.util.Vector
import net.tortezo.IpRange

class RouteSet {
    @JvmField
    val c = TreeSet<IpRange>()

    fun p(): Vector<IpRange> {
        val excluded = c.filter { !it.inclusive }
        val positive = Vector<IpRange>()
        c.filter { it.inclusive }.forEach { positive.addAll(cut(IpRange(it.lowerBound, it.prefixLength, true, it.ipv4), excluded)) }
        return positive
    }

    private fun cut(net: IpRange, excluded: List<IpRange>): List<IpRange> {
        val inside = excluded.filter { it.ipv4 == net.ipv4 && net.overlaps(it) }
        if (inside.isEmpty()) return listOf(net)
        if (inside.any { it.prefixLength == net.prefixLength }) return emptyList()
        if (net.prefixLength == (if (net.ipv4) 32 else 128)) return emptyList()
        val (low, high) = net.split()
        return cut(low, inside) + cut(high, inside)
    }
}
