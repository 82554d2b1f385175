// Stand-in for Media3's PlaybackException under its renamed name (Media3 is not served).
package playback

class PlaybackFailure(message: String? = null) : Exception(message)
