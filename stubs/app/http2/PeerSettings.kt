// Stands in for OkHttp's HTTP/2 Settings under its renamed name (app.http2.PeerSettings): the
// values a peer set, by id; the initial window size (id 7) is 65535 until set.
package app.http2

class PeerSettings {
    private var set = 0
    private val values = IntArray(10)

    operator fun set(id: Int, value: Int): PeerSettings {
        set = set or (1 shl id)
        values[id] = value
        return this
    }

    fun isSet(id: Int): Boolean = set and (1 shl id) != 0

    /** Takes every value that the other settings set. */
    fun merge(other: PeerSettings) {
        for (id in values.indices) if (other.isSet(id)) set(id, other.values[id])
    }

    fun windowSize(): Int = if (isSet(7)) values[7] else 65535
}
