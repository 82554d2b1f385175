// Media3's DiscardingTrackOutput: drops what is written to it.
package extractor

class DiscardingTrackOutput : TrackOutput {
    override fun sampleData(data: ByteArray, length: Int) {
    }
}
