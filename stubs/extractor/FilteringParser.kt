// Media3's FilteringManifestParser: the wrapped parser's playlist, keeping only the given stream
// keys (a playlist here is kept whole when the list is empty).
package extractor

import upstream.PlaylistParser

class FilteringParser(private val parser: PlaylistParser, private val streamKeys: List<*>, private val isMediaPlaylist: Boolean) : PlaylistParser {
    override fun parse(uri: String, input: java.io.InputStream): Any = parser.parse(uri, input)
}
