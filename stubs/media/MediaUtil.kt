package media

/*
 * Stands in for Media3's Util helpers.
 */

import java.util.zip.DataFormatException
import java.util.zip.Inflater

object MediaUtil {
  @JvmStatic
  fun constrain(value: Int, min: Int, max: Int): Int = Math.max(min, Math.min(value, max))

  /**
   * Inflates input's remaining bytes into output (from its start, growing it as needed). False when
   * the data is not a complete zlib stream.
   */
  @JvmStatic
  fun inflate(input: ByteReader, output: ByteReader, inflater: Inflater): Boolean {
    if (input.bytesLeft() <= 0) {
      return false
    }
    var buffer = if (output.data.size < input.bytesLeft()) ByteArray(2 * input.bytesLeft()) else output.data
    inflater.setInput(input.data, input.position, input.bytesLeft())
    try {
      var size = 0
      while (true) {
        size += inflater.inflate(buffer, size, buffer.size - size)
        if (inflater.finished()) {
          output.reset(buffer, size)
          return true
        }
        if (inflater.needsDictionary() || inflater.needsInput()) {
          return false
        }
        if (size == buffer.size) {
          buffer = buffer.copyOf(buffer.size * 2)
        }
      }
    } catch (e: DataFormatException) {
      return false
    } finally {
      inflater.reset()
    }
  }
}
