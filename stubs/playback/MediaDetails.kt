// Stand-in for Media3's MediaMetadata under its renamed name (Media3 is not served).
package playback

class MediaDetails(@JvmField val title: CharSequence? = null)
