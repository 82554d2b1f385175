// androidx ExifInterface under its renamed name g5.g_2, over the platform's
// android.media.ExifInterface: c(tag) is a tag's attribute (null when absent), whose e(byteOrder)
// reads it as an int (NumberFormatException when it is none); e is the byte order.
package g5

import android.media.ExifInterface
import java.io.InputStream
import java.nio.ByteOrder

class g_2(stream: InputStream) {
    private val exif = ExifInterface(stream)

    @JvmField
    val e: ByteOrder = ByteOrder.BIG_ENDIAN

    class Attribute(private val value: String) {
        fun e(byteOrder: ByteOrder): Int = value.trim().toInt()
    }

    fun c(tag: String): Attribute? = exif.getAttribute(tag)?.let { Attribute(it) }
}
