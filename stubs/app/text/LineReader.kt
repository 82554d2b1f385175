// kotlin.io's Reader.forEachLine under the renamed facade name app.text.LineReader.
package app.text

import java.io.BufferedReader

object LineReader {
    @JvmStatic
    fun forEachLine(reader: BufferedReader, action: Function1<String, Any?>) = reader.forEachLine { action(it) }
}
