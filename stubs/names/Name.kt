// Stands in for kotlin-reflect's Name (renamed names.Name): a simple identifier.
package names

data class Name(private val identifier: String) {
    fun asString(): String = identifier
}
