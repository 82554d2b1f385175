// Media3's HLS multivariant playlist: its URI and the variants' URIs.
package hls

class MultivariantPlaylist(@JvmField val baseUri: String, @JvmField val variants: List<String> = emptyList())
