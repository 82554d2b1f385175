// kotlin-reflect's Name.identifier under the renamed name parsing.StringParser: a plain
// identifier from its text.
package parsing

import names.NameIdentifier

object StringParser {
    @JvmStatic
    fun parse(text: String): NameIdentifier = NameIdentifier(text)
}
