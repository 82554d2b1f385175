// Stands in for kotlin's ByteArray.decodeToString under its renamed name.
package app.text

object TextDecoding {
    @JvmStatic
    fun decodeUtf8(bytes: ByteArray): String = bytes.decodeToString()
}
