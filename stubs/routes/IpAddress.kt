// Stands in for OpenVPN for Android's NetworkSpace.IpAddress (a library built into the app, not
// served) under its renamed name: a network (address and prefix length) that a tunnel includes
// or excludes, ordered by first address and then by size.
package routes

import com.appodeal.ads.adapters.mytarget.banner.a_2
import java.math.BigInteger
import java.net.Inet6Address
import java.net.InetAddress

class IpAddress private constructor(val netAddress: BigInteger, val prefixLength: Int, val included: Boolean, val isV4: Boolean) : Comparable<IpAddress> {

    /** An IPv4 network given as a CIDR (its b the prefix length, c the address). */
    constructor(cidr: a_2, included: Boolean) : this(BigInteger(1, InetAddress.getByName(cidr.c).address), cidr.b, included, true)

    constructor(address: Inet6Address, prefixLength: Int, included: Boolean) : this(BigInteger(1, address.address), prefixLength, included, false)

    private val bits get() = if (isV4) 32 else 128

    val firstAddress: BigInteger get() = netAddress.shiftRight(bits - prefixLength).shiftLeft(bits - prefixLength)

    val lastAddress: BigInteger get() = firstAddress.add(BigInteger.ONE.shiftLeft(bits - prefixLength)).subtract(BigInteger.ONE)

    fun containsNet(other: IpAddress): Boolean =
        isV4 == other.isV4 && firstAddress <= other.firstAddress && lastAddress >= other.lastAddress

    /** The two halves of this network, or null for a single address. */
    fun split(): Pair<IpAddress, IpAddress>? = if (prefixLength == bits) null else Pair(
        IpAddress(firstAddress, prefixLength + 1, included, isV4),
        IpAddress(firstAddress.add(BigInteger.ONE.shiftLeft(bits - prefixLength - 1)), prefixLength + 1, included, isV4),
    )

    private fun hostAddress(): String {
        val raw = firstAddress.toByteArray().takeLast(bits / 8).toByteArray()
        return InetAddress.getByAddress(ByteArray(bits / 8 - raw.size) + raw).hostAddress ?: ""
    }

    fun ipv4Address(): String = hostAddress()

    fun ipv6Address(): String = hostAddress()

    override fun compareTo(other: IpAddress): Int =
        compareValuesBy(this, other, { !it.isV4 }, { it.firstAddress }, { it.prefixLength }, { it.included })

    override fun toString(): String = "${hostAddress()}/$prefixLength${if (included) "" else " (excluded)"}"
}
