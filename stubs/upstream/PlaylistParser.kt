// Media3's ParsingLoadable.Parser for playlists: the playlist that a stream's text gives.
package upstream

fun interface PlaylistParser {
    fun parse(uri: String, input: java.io.InputStream): Any
}
