// Stand-in for Media3's ExoPlaybackException under its renamed name (Media3 is not served).
package player

class PlaybackFailure(message: String? = null) : Exception(message)
