package extractor

/**
 * Stands in for Media3's ExtractorOutput, SeekMap and TrackOutput under their renamed names.
 */
interface ExtractorSink {
    fun track(id: Int, type: Int): TrackSink
    fun endTracks()
    fun onSeekIndex(seekIndex: SeekIndex)
}

interface SeekIndex

interface TrackSink
