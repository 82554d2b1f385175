// Stands in for two renamed library internals merged under one name, as c_2 uses it: Compose's
// word-boundary iterator over a text (prevBoundary/nextBoundary, -1 when none is left) and
// protobuf's coded output (writeTag and the raw writes that proto.FieldSetWriter makes).
package cursor

import java.io.ByteArrayOutputStream
import java.text.BreakIterator

class BoundaryCursor(text: CharSequence = "") {
    private val words = BreakIterator.getWordInstance().also { it.setText(text.toString()) }
    val output = ByteArrayOutputStream()

    fun prevBoundary(offset: Int): Int = words.preceding(offset).let { if (it == BreakIterator.DONE) -1 else it }

    fun nextBoundary(offset: Int): Int = words.following(offset).let { if (it == BreakIterator.DONE) -1 else it }

    fun writeTag(number: Int, wireType: Int) = writeVarint(((number shl 3) or wireType).toLong())

    fun writeVarint(value: Long) {
        var v = value
        while (v and 0x7FL.inv() != 0L) {
            output.write(((v and 0x7F) or 0x80).toInt())
            v = v ushr 7
        }
        output.write(v.toInt())
    }

    fun writeFixed(value: Long, bytes: Int) {
        for (i in 0 until bytes) output.write((value ushr (8 * i)).toInt() and 0xFF)
    }

    fun writeBytes(bytes: ByteArray) {
        writeVarint(bytes.size.toLong())
        output.write(bytes)
    }
}
