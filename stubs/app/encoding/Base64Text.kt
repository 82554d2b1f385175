// Stands in for the Base64 text helper (a library's decodeToString of Base64 data) under its
// renamed name: the UTF-8 text of Base64 data.
package app.encoding

import java.util.Base64

object Base64Text {
    @JvmStatic
    fun decode(text: String): String = String(Base64.getDecoder().decode(text), Charsets.UTF_8)
}
