// Stand-in for Media3's ExoPlayerImpl under its renamed name (Media3 is not served): its current
// media metadata.
package player

import playback.MediaDetails

class PlayerHandle {
    var mediaDetails = MediaDetails()
}
