// Stands in for androidx.collection's ScatterSet (renamed app.collection.HashSetTable): its slots and
// the metadata words whose bytes mark the full ones (below 0x80) and the end (0xFF).
package app.collection

class HashSetTable {
    @JvmField
    var elements: Array<Any?> = arrayOfNulls(0)

    @JvmField
    var metadata: LongArray = longArrayOf(-1L)
}
