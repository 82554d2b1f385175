// Media3's HlsPlaylistParserFactory: a parser of multivariant playlists, or of media playlists
// of a multivariant one.
package hls

import upstream.PlaylistParser

interface PlaylistParserFactory {
    fun createPlaylistParser(): PlaylistParser

    fun createPlaylistParser(multivariantPlaylist: MultivariantPlaylist, previousMediaPlaylist: MediaPlaylist?): PlaylistParser
}
