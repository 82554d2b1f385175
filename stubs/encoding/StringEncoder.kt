// Stands in for kotlin's String.encodeToByteArray under the renamed name encoding.StringEncoder: UTF-8 bytes.
package encoding

object StringEncoder {
    @JvmStatic
    fun toBytes(text: String): ByteArray = text.toByteArray(Charsets.UTF_8)
}
