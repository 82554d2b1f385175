// Stands in for OpenVPN for Android's NetworkSpace (a library built into the app, not served):
// the networks of one address family (c), and the included networks left once the excluded ones
// are cut out (p); a more specific network wins over a wider one.
package routes

import java.util.TreeSet
import java.util.Vector

class RouteSet {
    @JvmField
    val c = TreeSet<IpAddress>()

    fun p(): Vector<IpAddress> {
        val excluded = c.filter { !it.included }
        val positive = Vector<IpAddress>()
        c.filter { it.included }.forEach { positive.addAll(cut(it, excluded)) }
        return positive
    }

    private fun cut(net: IpAddress, excluded: List<IpAddress>): List<IpAddress> {
        val inside = excluded.filter { net.containsNet(it) }
        if (inside.isEmpty()) return listOf(net)
        if (inside.any { it.prefixLength == net.prefixLength }) return emptyList()
        val (low, high) = net.split() ?: return emptyList()
        return cut(low, inside) + cut(high, inside)
    }
}
