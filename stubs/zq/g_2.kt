// kotlin-reflect's VersionRequirementTable under its renamed name zq.g_2 (b the empty table).
package zq

class g_2(@JvmField val infos: List<Any?>) {
    companion object {
        @JvmField
        val b = g_2(emptyList())
    }
}
