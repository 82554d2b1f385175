// Stands in for a merged renamed class whose variant 2, as c_2 (tag 28) builds it, is a CIDR:
// the prefix length b of the address c; i turns a dotted address into a number.
package com.appodeal.ads.adapters.mytarget.banner

class a_2(@JvmField val b: Int, @JvmField val kind: Int, @JvmField val c: String?) {
    companion object {
        /** The dotted IPv4 address as a number. */
        @JvmStatic
        fun i(address: String): Long = address.split('.').fold(0L) { acc, part -> (acc shl 8) + part.toLong() }
    }
}
