// Media3's ParsableByteArray under its renamed name x5.l_2: F sets the position, a the bytes left,
// g reads a big-endian int, t an unsigned byte, e copies bytes out.
package x5

class l_2(@JvmField val data: ByteArray) {
    private var position = 0

    fun F(newPosition: Int) {
        position = newPosition
    }

    fun a(): Int = data.size - position

    fun t(): Int = data[position++].toInt() and 0xff

    fun g(): Int = (t() shl 24) or (t() shl 16) or (t() shl 8) or t()

    fun e(buffer: ByteArray, offset: Int, length: Int) {
        System.arraycopy(data, position, buffer, offset, length)
        position += length
    }
}
