// Media3's HLS media playlist: its URI and segment URIs.
package hls

class MediaPlaylist(@JvmField val baseUri: String, @JvmField val segments: List<String> = emptyList())
