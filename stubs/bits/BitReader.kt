package bits

/*
 * Stands in for Media3's ParsableBitArray: reads bits, most significant first, from a byte
 * reader's data starting at its position.
 */

import media.ByteReader

class BitReader(@JvmField val kind: Int) {
  private var data = ByteArray(0)
  private var bitOffset = 0
  private var limitBits = 0

  fun reset(reader: ByteReader) {
    data = reader.data
    bitOffset = reader.position * 8
    limitBits = reader.limit * 8
  }

  fun bitsLeft(): Int = limitBits - bitOffset

  fun readBits(count: Int): Int {
    var value = 0
    for (i in 0 until count) {
      val bit = (data[bitOffset shr 3].toInt() shr (7 - (bitOffset and 7))) and 1
      value = (value shl 1) or bit
      bitOffset++
    }
    return value
  }

  fun readBool(): Boolean = readBits(1) == 1

  fun skipBits(count: Int) {
    bitOffset += count
  }

  fun skipBit() = skipBits(1)

  fun byteAlign() {
    bitOffset = (bitOffset + 7) and 7.inv()
  }
}
