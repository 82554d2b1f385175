// Stands in for a Sentry internal under its renamed name io.sentry.c1_2: an entry with a timestamp
// (q, compared with a) and an id (d().c), which SortComparator kind 27 orders by.
package io.sentry

class c1_2(private val timestamp: Long, private val id: String) {
    class Stamp(private val millis: Long) {
        fun a(other: Stamp): Int = millis.compareTo(other.millis)
    }

    class Ref(@JvmField val c: String)

    fun q(): Stamp = Stamp(timestamp)

    fun d(): Ref = Ref(id)
}
