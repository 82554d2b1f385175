// Media3's TrackOutput: where a track's samples are written.
package extractor

interface TrackOutput {
    fun sampleData(data: ByteArray, length: Int)
}
