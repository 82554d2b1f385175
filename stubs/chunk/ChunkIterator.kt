package chunk

/**
 * Stands in for Media3's MediaChunkIterator under its renamed name.
 */
interface ChunkIterator {
    fun next(): Boolean
    fun getChunkStartTimeUs(): Long
    fun getChunkEndTimeUs(): Long
}
