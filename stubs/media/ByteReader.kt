package media

/**
 * Stands in for Media3's ParsableByteArray: big-endian reads from data between position and limit.
 */
class ByteReader(@JvmField var data: ByteArray, @JvmField var limit: Int) {
  @JvmField var position = 0

  constructor() : this(ByteArray(0), 0)

  /** Empties the reader for limit bytes, growing data when it is too small. */
  fun reset(limit: Int) {
    reset(if (data.size < limit) ByteArray(limit) else data, limit)
  }

  fun reset(data: ByteArray, limit: Int) {
    this.data = data
    this.limit = limit
    position = 0
  }

  fun bytesLeft(): Int = limit - position

  fun setPosition(position: Int) {
    this.position = position
  }

  fun skipBytes(count: Int) {
    position += count
  }

  fun readUnsignedByte(): Int = data[position++].toInt() and 0xff

  fun readUnsignedShort(): Int = (readUnsignedByte() shl 8) or readUnsignedByte()

  fun readUnsignedInt24(): Int = (readUnsignedShort() shl 8) or readUnsignedByte()

  fun readBytes(buffer: ByteArray, offset: Int, count: Int) {
    System.arraycopy(data, position, buffer, offset, count)
    position += count
  }
}
