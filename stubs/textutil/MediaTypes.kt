package textutil

/**
 * Stands in for an ad SDK's media type helper: video and audio file extensions are streamed.
 */
object MediaTypes {
  private val streamable = setOf("mp4", "webm", "3gp", "mkv", "m3u8", "mp3", "aac", "ogg", "wav")

  @JvmStatic
  fun isStreamable(extension: String?): Boolean = extension != null && extension.lowercase() in streamable
}
