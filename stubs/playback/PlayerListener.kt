// Stand-in for Media3's Player.Listener under its renamed name (Media3 is not served): the
// events the merged callbacks deliver.
package playback

import androidx.media3.common.Metadata
import subtitles.CueSet

interface PlayerListener {
    fun onMediaMetadataChanged(details: MediaDetails) {}
    fun onCues(cues: CueSet) {}
    fun onMetadata(metadata: Metadata) {}
}
