// Room's RoomSQLiteQuery bindings under the renamed name app.query.QueryArguments: for each
// parameter (from 1) its type (1 long, 2 double, 3 string, 4 blob, 5 null) and its value.
package app.query

class QueryArguments(capacity: Int) {
    @JvmField val bindingTypes = IntArray(capacity + 1)
    @JvmField val longBindings = LongArray(capacity + 1)
    @JvmField val doubleBindings = DoubleArray(capacity + 1)
    @JvmField val stringBindings = arrayOfNulls<String>(capacity + 1)
    @JvmField val blobBindings = arrayOfNulls<ByteArray>(capacity + 1)
}
